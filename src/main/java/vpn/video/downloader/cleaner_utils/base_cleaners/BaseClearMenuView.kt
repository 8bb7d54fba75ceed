/*
 * Declares the contract for a cleaner menu screen: the host installs an IMenuCallback through
 * setCallback to receive navigation, ad and booster events, and forwards activity results and
 * resume flags into the screen.
 */
package vpn.video.downloader.cleaner_utils.base_cleaners

import android.content.Intent
import androidx.activity.result.ActivityResult

interface BaseClearMenuView {

    interface IMenuCallback {
        fun onJunksClick()
        fun onBatteryClick()
        fun onBoosterClick()
        fun onBrowsingDataClick()
        fun onThreatsClick()
        fun onBackClick()
        fun launchActivityForResult(intent: Intent)
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onAdClicked()
    }

    fun setCallback(iMenuCallback: IMenuCallback)
    fun onActivityResult(result: ActivityResult)
    fun startClean()

    fun setStartAfterResume(startAfterResume: Boolean)
    fun setSearchAfterResume(searchAfterResume: Boolean)
}
