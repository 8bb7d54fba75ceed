package vpn.video.downloader.browser.activity

/**
 * The callback used when asking for the history item count from the database.
 */
class HistoryCountCallback(private val callback: (Int) -> Unit) : (Int?, Throwable?) -> Unit {

    /**
     * A failed query reports 0. On success, count must be non-null.
     */
    override fun invoke(count: Int?, throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
            callback(0)
        } else {
            callback(count!!)
        }
    }
}
