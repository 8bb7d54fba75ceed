package vpn.video.downloader.browser.activity

/**
 * Exception callback that ignores the throwable.
 */
object EmptyThrowableCallback : (Throwable) -> Unit {
    /**
     * Ignores the throwable. Use it where failures need no handling.
     */
    override fun invoke(throwable: Throwable) = Unit
}
