/*
 * Describes one push notification: its text, its delay before showing, the user state it requires,
 * its repeat settings and a data string. Only delayTimeInMillis can be changed after the object is
 * built.
 */
package vpn.video.downloader.notifications

data class PushMessage(
    val title: String,
    val subtitle: String,
    val body: String,
    var delayTimeInMillis: Long,
    val needUserState: String,
    val tag: String = "push_tag",
    val isRepeated: Boolean = false,
    val repeatInterval: Long = 0,
    val data: String
) {

    /**
     * Lists every constructor field, in declaration order.
     */
    override fun toString(): String {
        return "PushMessage(title='$title', subtitle='$subtitle', body='$body', delayTimeInMillis=$delayTimeInMillis, " +
                "needUserState='$needUserState', tag='$tag', isRepeated=$isRepeated, repeatInterval=$repeatInterval, " +
                "data='$data')"
    }
}
