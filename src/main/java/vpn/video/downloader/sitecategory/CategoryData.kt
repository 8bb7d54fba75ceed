/*
 * Holds a site's title and URL, with an empty-valued no-argument constructor.
 */
package vpn.video.downloader.sitecategory

data class CategoryData(val title: String, val url: String) {
    @Suppress("unused")
    constructor() : this("", "")
}
