/*
 * Groups three string constants that name different user states.
 */
package vpn.video.downloader.notifications

object UserState {

    const val NOT_TO_END_READ = "not_to_end_read"
    const val PURCHASED = "purchased"
    const val WITHOUT_STATE = "without_state"
}
