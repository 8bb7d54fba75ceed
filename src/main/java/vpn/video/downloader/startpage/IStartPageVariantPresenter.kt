/*
 * Presenter contract for the start page: it is given a view and a category variant, reports
 * whether privacy is on, and handles lifecycle and click events.
 */
package vpn.video.downloader.startpage

interface IStartPageVariantPresenter {

    fun setView(view: IStartPageVariantView)
    fun setCategoryVariant(categoryVariant: StartPageCategoryVariant)
    fun isPrivacyEnabled(): Boolean

    fun onResume()
    fun onPause()
    fun onDestroyView()

    fun onViewCreated()
    fun onEnablePrivacyClick(withAnimation: Boolean)
    fun onHeaderPrivacyClick(withAnimation: Boolean = false)
    fun onHeaderVpnClick()
    fun onHeaderPremiumClick()
    fun onSearchClick()
    fun onBackPressed()
    fun onPageSelected(position: Int)

    fun onTabClick(position: Int)

}
