package vpn.video.downloader.preference

/**
 * Stored preference keys; renaming one leaves earlier saved values unread under the old key.
 */
private const val INITIAL_CHECK_FOR_I2P = "checkForI2P"
private const val INITIAL_CHECK_FOR_TOR = "checkForTor"
private const val LEAK_CANARY = "leakCanary"
