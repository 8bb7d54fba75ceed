/*
 * Six start-page category variants, passed to the presenter's setCategoryVariant.
 */
package vpn.video.downloader.startpage

enum class StartPageCategoryVariant {
    VARIANT_0, VARIANT_1, VARIANT_2, VARIANT_3, VARIANT_4, VARIANT_5
}
