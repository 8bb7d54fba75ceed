/*
 * Keeps an in-memory, position-indexed list of site entries and add-site placeholders, replaced
 * wholesale by updateData and read through getItem and getCount. moveItem reorders a real site in
 * memory, renumbers every Data entry by its new order, and writes the whole list to the repository
 * on an io thread, logging the result on the main thread.
 */
package vpn.video.downloader.sitecategory

import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vpn.video.downloader.database.sites.BaseSitesRepository
import vpn.video.downloader.database.sites.SiteEntry

class SiteDataModel(private val baseSitesRepository: BaseSitesRepository) {

    companion object {
        private const val TAG = "SiteDataModel"
    }

    private val mData = mutableListOf<SiteData>()

    fun updateData(data: List<SiteData>) {
        mData.clear()
        mData.addAll(data)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        // Placeholder entries are never dragged, so they keep their slot.
        if (mData[fromPosition] is SiteData.NewSite) {
            return
        }
        if (mData[fromPosition] is SiteData.Data) {
            // Removal happens before insertion, so toPosition indexes the shortened list: moving 0
            // to 2 in [A,B,C] gives [B,C,A].
            val d = mData.removeAt(fromPosition) as SiteData.Data
            mData.add(toPosition, d)
            // Persist the new order, using each site's index as its position
            val map = mData.filterIsInstance(SiteData.Data::class.java).mapIndexed { index, it ->
                it.position = index
                // The stored entry takes the renumbered index, not the Data id, and placeholders
                // are skipped, so indexes count only real sites.
                SiteEntry(index, it.title, it.url, it.urlIcon)
            }
            // A failed write only prints the trace; the in-memory order stays changed.
            baseSitesRepository.replaceSiteList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                Log.d(TAG, "Success move")
            }) {
                it.printStackTrace()
            }
        }
    }


    fun getItem(position: Int): SiteData {
        // The bounds check runs before list access, so a bad position fails with its index in the
        // message.
        if (position < 0 || position >= getCount()) {
            throw IndexOutOfBoundsException("index = $position")
        }
        return mData[position]
    }

    fun getCount(): Int =
        mData.size

    sealed class SiteData {
        data class Data(
            val id: Long,
            var position: Int,
            val title: String?,
            val url: String?,
            val urlIcon: String?,
        ) : SiteData()

        object NewSite : SiteData()
    }
}
