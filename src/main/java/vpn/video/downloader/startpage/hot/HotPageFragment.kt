/*
 * Fragment for the hot start page, built on BasePageFragment with the fragment_hot_page layout.
 */
package vpn.video.downloader.startpage.hot

import kotlin.jvm.JvmStatic

import vpn.video.downloader.R
import vpn.video.downloader.startpage.BasePageFragment

class HotPageFragment: BasePageFragment(R.layout.fragment_hot_page) {
    companion object {
        @JvmStatic
        fun newInstance() = HotPageFragment()
    }

}
