package vpn.video.downloader.browser.activity

/**
 * Standard exception callback that prints the exception.
 */
object ExceptionPrinter : (Exception) -> Unit {
    /**
     * Prints the stack trace to standard error and does nothing else.
     */
    override fun invoke(exception: Exception) {
        exception.printStackTrace()
    }
}
