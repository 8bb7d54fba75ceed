/*
 * Pairs a titled category with its list of site entries.
 */
package vpn.video.downloader.sitecategory

data class Category(val sites: List<CategoryData>, val title: String)
