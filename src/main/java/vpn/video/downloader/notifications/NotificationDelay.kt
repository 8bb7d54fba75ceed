/*
 * Declares an empty singleton object with no members or state.
 */
package vpn.video.downloader.notifications

object NotificationDelay {

}
