/*
 * Drives a cleaner menu screen. Button clicks are forwarded to a root navigation callback, some
 * with an analytics event. On each resume it ranks every cleaner type so those that still need
 * cleaning come first. It then assigns the ranked types to five card slots and pushes each slot's
 * type and done state to the view. Card clicks read that slot mapping back to choose the
 * destination, so setView must come before onResume or any card click, and the cards stay empty
 * until the first onResume.
 */
package vpn.video.downloader.cleaner_utils.clear

import android.util.Log
import io.reactivex.disposables.Disposable
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.CleanerUtils

class ClearMenuPresenter : IClearMenuPresenter {
  /**
   * Null until setRootCallback runs; every navigation call goes through ?., so clicks before then
   * do nothing.
   */
  private var rootCallback: ClearMenuView.IMenuCallback? = null
  /**
   * Read by onResume, onPasswordIncorrect and the card clicks, so reaching any of them before
   * setView throws UninitializedPropertyAccessException.
   */
  private lateinit var view: IClearView
  /**
   * Subscriptions held here are disposed and dropped in onPause.
   */
  private var mDisposables: MutableList<Disposable> = ArrayList()

  override fun setView(view: IClearView) {
    this.view = view
  }

  override fun setRootCallback(callback: ClearMenuView.IMenuCallback) {
    this.rootCallback = callback
  }

  /**
   * Logs the analytics event before delegating, so it is sent even when no root callback is set.
   */
  override fun onBackClick() {
    Log.d(TAG, "onBackClick")
    AnalyticUtils.sendEvent("FilesOnBackClick")
    rootCallback?.onBackClick()
  }

  override fun onViewCreated() {
    Log.d(TAG, "onViewCreated")
  }

  /**
   * Card order and done states are recomputed from current isNeedClean results on every resume
   * rather than kept from the last one.
   */
  override fun onResume() {
    updateCards()
  }

  override fun onPause() {
    Log.d(TAG, "onPause")
    // Disposing and then clearing means a later onPause does not dispose the same items twice and
    // the list does not keep growing.
    for (disposable in mDisposables) {
      disposable.dispose()
    }
    mDisposables.clear()
  }

  override fun onViewManageVideosClick() {
    rootCallback?.onExploreClick()
  }

  override fun onHistoryClick() {
  }

  override fun onBatterySaverClick() {
    rootCallback?.onBatteryClick()
  }

  override fun onBoostPhoneClick() {
    rootCallback?.onBoosterClick()
  }

  override fun onPhotosClick() {
    rootCallback?.onMediaPhotosClick()
  }

  override fun onAudioClick() {
    rootCallback?.onMediaAudioClick()
  }

  override fun onScreenshotsClick() {
    rootCallback?.onMediaScreenshotsClick()
  }

  override fun onJunksClick() {
    rootCallback?.onJunksClick()
  }

  override fun onVideoGalleryClick() {
    rootCallback?.onMediaVideoClick()
  }

  /**
   * A correct password leads to the same destination as onExploreClick.
   */
  override fun onPasswordCorrect() {
    rootCallback?.onExploreClick()
  }

  override fun onPasswordIncorrect() {
    // The message is a fixed literal, not built from the input.
    view.showError("Error input password")
  }

  override fun onExploreClick() {
    rootCallback?.onExploreClick()
  }

  /**
   * Looks up whichever cleaner type updateCards placed in slot 1 and tags the analytics event with
   * card_num "1". Battery and booster cards send the event but only navigate while isNeedClean is
   * true and the view has a context, so tapping a finished card just logs. If the slot is empty,
   * type is null and nothing happens, for example before the first onResume or when the context
   * was null.
   */
  override fun onCard1Click() {
    val map = HashMap<String, Any>()
    map["card_num"] = "1"
    val type = cardMap[CardKey.CARD_1]
    when (type) {
      CleanerUtils.CleanerType.JUNK_FILES -> {
        AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
        rootCallback?.onJunksClick()
      }
      CleanerUtils.CleanerType.BATTERY_SAVER -> {
        AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBatteryClick()
        }
      }
      CleanerUtils.CleanerType.CHECK_THREATS -> {
        AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
        rootCallback?.onThreatsClick()
      }
      CleanerUtils.CleanerType.PHONE_BOOSTER -> {
        AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBoosterClick()
        }
      }
      CleanerUtils.CleanerType.BROWSING_DATA -> {
        AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
        rootCallback?.onBrowsingDataClick()
      }
      null -> Unit
    }
  }

  /**
   * Same routing as onCard1Click, applied to slot 2 with card_num "2".
   */
  override fun onCard2Click() {
    val map = HashMap<String, Any>()
    map["card_num"] = "2"
    val type = cardMap[CardKey.CARD_2]
    when (type) {
      CleanerUtils.CleanerType.JUNK_FILES -> {
        AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
        rootCallback?.onJunksClick()
      }
      CleanerUtils.CleanerType.BATTERY_SAVER -> {
        AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBatteryClick()
        }
      }
      CleanerUtils.CleanerType.CHECK_THREATS -> {
        AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
        rootCallback?.onThreatsClick()
      }
      CleanerUtils.CleanerType.PHONE_BOOSTER -> {
        AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBoosterClick()
        }
      }
      CleanerUtils.CleanerType.BROWSING_DATA -> {
        AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
        rootCallback?.onBrowsingDataClick()
      }
      null -> Unit
    }
  }

  /**
   * Same routing as onCard1Click, applied to slot 3 with card_num "3".
   */
  override fun onCard3Click() {
    val map = HashMap<String, Any>()
    map["card_num"] = "3"
    val type = cardMap[CardKey.CARD_3]
    when (type) {
      CleanerUtils.CleanerType.JUNK_FILES -> {
        AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
        rootCallback?.onJunksClick()
      }
      CleanerUtils.CleanerType.BATTERY_SAVER -> {
        AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBatteryClick()
        }
      }
      CleanerUtils.CleanerType.CHECK_THREATS -> {
        AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
        rootCallback?.onThreatsClick()
      }
      CleanerUtils.CleanerType.PHONE_BOOSTER -> {
        AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBoosterClick()
        }
      }
      CleanerUtils.CleanerType.BROWSING_DATA -> {
        AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
        rootCallback?.onBrowsingDataClick()
      }
      null -> Unit
    }
  }

  /**
   * Same routing as onCard1Click, applied to slot 4 with card_num "4".
   */
  override fun onCard4Click() {
    val map = HashMap<String, Any>()
    map["card_num"] = "4"
    val type = cardMap[CardKey.CARD_4]
    when (type) {
      CleanerUtils.CleanerType.JUNK_FILES -> {
        AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
        rootCallback?.onJunksClick()
      }
      CleanerUtils.CleanerType.BATTERY_SAVER -> {
        AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBatteryClick()
        }
      }
      CleanerUtils.CleanerType.CHECK_THREATS -> {
        AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
        rootCallback?.onThreatsClick()
      }
      CleanerUtils.CleanerType.PHONE_BOOSTER -> {
        AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBoosterClick()
        }
      }
      CleanerUtils.CleanerType.BROWSING_DATA -> {
        AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
        rootCallback?.onBrowsingDataClick()
      }
      null -> Unit
    }
  }

  /**
   * Same routing as onCard1Click, applied to slot 5 with card_num "5".
   */
  override fun onCard5Click() {
    val map = HashMap<String, Any>()
    map["card_num"] = "5"
    val type = cardMap[CardKey.CARD_5]
    when (type) {
      CleanerUtils.CleanerType.JUNK_FILES -> {
        AnalyticUtils.sendEvent("Clear page: junk card click", true, map)
        rootCallback?.onJunksClick()
      }
      CleanerUtils.CleanerType.BATTERY_SAVER -> {
        AnalyticUtils.sendEvent("Clear page: battery card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBatteryClick()
        }
      }
      CleanerUtils.CleanerType.CHECK_THREATS -> {
        AnalyticUtils.sendEvent("Clear page: threats card click", true, map)
        rootCallback?.onThreatsClick()
      }
      CleanerUtils.CleanerType.PHONE_BOOSTER -> {
        AnalyticUtils.sendEvent("Clear page: booster card click", true, map)
        val context = view.context()
        if (context != null && CleanerUtils.isNeedClean(context, type)) {
          rootCallback?.onBoosterClick()
        }
      }
      CleanerUtils.CleanerType.BROWSING_DATA -> {
        AnalyticUtils.sendEvent("Clear page: browsing data card click", true, map)
        rootCallback?.onBrowsingDataClick()
      }
      null -> Unit
    }
  }

  /**
   * getCleanerMap fills these slots from sorted positions 0 to 4 in this order.
   */
  private enum class CardKey { CARD_1, CARD_2, CARD_3, CARD_4, CARD_5 }

  /**
   * Refilled by updateCards on every onResume; the card click handlers only read it.
   */
  private val cardMap = mutableMapOf<CardKey, CleanerUtils.CleanerType>()

  /**
   * Clears the old mapping first so that slots missing from a new result do not keep stale types.
   * If getCleanerMap returns nothing because the context is null, the map stays empty and the
   * later let block is skipped.
   */
  private fun updateCards() {
    cardMap.clear()
    cardMap.putAll(getCleanerMap())
    view.context()?.let {
      // Counts the mapped types whose isNeedClean is false. For example, with two of five needing
      // cleaning, notNeedCount is 3, which the view receives, and the animation starts.
      val notNeedCount =
          cardMap.values.filterNot { cleanerType -> CleanerUtils.isNeedClean(it, cleanerType) }.size
      view.updateCountOfDoneCleaners(notNeedCount)
      // The animation is skipped only when the count is exactly 5, so a map with fewer than five
      // entries still animates.
      if (notNeedCount != 5) {
        view.startCard1Animation()
      }

      // The keys come from cardMap itself, so each !! lookup finds a value. isNeedClean is
      // evaluated again here, so a state change between the count and this loop can make the count
      // and the cards disagree.
      cardMap.keys.forEach { cardNum ->
        when (cardNum) {
          CardKey.CARD_1 -> {
            view.updateCard1(cardMap[cardNum]!!, !CleanerUtils.isNeedClean(it, cardMap[cardNum]!!))
          }
          CardKey.CARD_2 -> {
            view.updateCard2(cardMap[cardNum]!!, !CleanerUtils.isNeedClean(it, cardMap[cardNum]!!))
          }
          CardKey.CARD_3 -> {
            view.updateCard3(cardMap[cardNum]!!, !CleanerUtils.isNeedClean(it, cardMap[cardNum]!!))
          }
          CardKey.CARD_4 -> {
            view.updateCard4(cardMap[cardNum]!!, !CleanerUtils.isNeedClean(it, cardMap[cardNum]!!))
          }
          CardKey.CARD_5 -> {
            view.updateCard5(cardMap[cardNum]!!, !CleanerUtils.isNeedClean(it, cardMap[cardNum]!!))
          }
        }
      }
    }
  }

  /**
   * sortBy orders false before true, so types that need cleaning (whose key is false) come first.
   * Because the sort is stable, each group keeps the enum declaration order. For example, if only
   * the third and fifth declared types need cleaning, they become CARD_1 and CARD_2, and the rest
   * follow in declaration order. Positions past 4 get no slot, and an empty map is returned when
   * the view has no context.
   */
  private fun getCleanerMap(): Map<CardKey, CleanerUtils.CleanerType> {
    // This local map shadows the cardMap field; the caller copies its entries into the field.
    val cardMap = HashMap<CardKey, CleanerUtils.CleanerType>()
    view.context()?.let { context ->
      val cleanerArray = CleanerUtils.CleanerType.values()
      // Cleaners that still need cleaning come first
      cleanerArray.sortBy { !CleanerUtils.isNeedClean(context, it) }

      cleanerArray.forEachIndexed { index, cleanerType ->
        when (index) {
          0 -> cardMap[CardKey.CARD_1] = cleanerType
          1 -> cardMap[CardKey.CARD_2] = cleanerType
          2 -> cardMap[CardKey.CARD_3] = cleanerType
          3 -> cardMap[CardKey.CARD_4] = cleanerType
          4 -> cardMap[CardKey.CARD_5] = cleanerType
        }
      }
    }

    return cardMap
  }

  companion object {
    /**
     * Used as the log tag for the Log.d calls in this presenter.
     */
    private const val TAG = "FilesMenuPresenter"
  }
}
