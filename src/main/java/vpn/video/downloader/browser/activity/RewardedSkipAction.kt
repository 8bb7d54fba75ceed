/*
 * When invoked, logs a skip event and asks the activity to show a rewarded ad, but only while its
 * canShowRewarded flag is set.
 */
package vpn.video.downloader.browser.activity

import vpn.video.downloader.utils.AnalyticUtils

class RewardedSkipAction(private val activity: BrowserActivity) : Function0<Unit> {

    override fun invoke() {
        if (activity.canShowRewarded) {
            AnalyticUtils.sendEvent("Proxy screen: skip ad after 16s")
            activity.showRewardedIfNeed()
        }
    }
}
