/*
 * View contract the cleaner menu presenter drives: it supplies a possibly null Context and its
 * Fragment, redraws five cards from a cleaner type and done flag, shows the done count, animates
 * the first card and reports errors.
 */
package vpn.video.downloader.cleaner_utils.clear

import android.content.Context
import androidx.fragment.app.Fragment
import vpn.video.downloader.utils.CleanerUtils

interface IClearView {

    fun context(): Context?

    fun fragment(): Fragment

    fun updateCard1(type: CleanerUtils.CleanerType, isDone: Boolean)

    fun updateCard2(type: CleanerUtils.CleanerType, isDone: Boolean)

    fun updateCard3(type: CleanerUtils.CleanerType, isDone: Boolean)

    fun updateCard4(type: CleanerUtils.CleanerType, isDone: Boolean)

    fun updateCard5(type: CleanerUtils.CleanerType, isDone: Boolean)

    fun updateCountOfDoneCleaners(countOfDone: Int)

    fun startCard1Animation()

    fun showError(msg: String)
}
