/*
 * Shows the weather menu screen and forwards a tap on its back arrow to a host callback, after
 * reporting the tap to YandexMetrica. The host must supply the callback through init, usually via
 * createFragment, before the view is created. In onViewCreated the fragment first injects its
 * dependencies, then wires the back button, then reads the adRemoved flag from private shared
 * preferences. It calls updateAd only when that flag is false. Any disposables collected in
 * mDisposables are disposed both when the view is destroyed and when the fragment detaches.
 */
package vpn.video.downloader.cleaner_utils.weather

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.yandex.metrica.YandexMetrica
import io.reactivex.disposables.Disposable
import vpn.video.downloader.R
import vpn.video.downloader.di.getInjector

class WeatherMenuFragment : Fragment(), WeatherMenuView {

    private val mDisposables: MutableList<Disposable> =
        ArrayList()
    /**
     * Null until init runs; the safe call in the back listener then skips the host without
     * failing.
     */
    private var callback: WeatherMenuView.IMenuCallback? = null

    override fun init(callback: WeatherMenuView.IMenuCallback) {
        this.callback = callback
    }

    override fun updateAd() {
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.weather_menu_view,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated")
        // Injection runs before the listener and ad check, so anything injected is ready for them.
        getInjector(this).inject(this)


        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            YandexMetrica.reportEvent("WeatherOnBackClick")
            callback?.onBackClick()
        }

        // context is null only while the fragment is detached. A null context, a missing
        // preference file or a missing key all give false, so ads count as not removed.
        val sharedPrefAdRemoved = context?.getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        val adsRemoved = sharedPrefAdRemoved?.getBoolean("adRemoved", false) ?: false
        if (!adsRemoved) {
            updateAd()
        }
    }

    override fun onDetach() {
        super.onDetach()
        for (disposable in mDisposables) disposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (disposable in mDisposables) disposable.dispose()
    }

    companion object {
        @JvmStatic
        fun createFragment(callback: WeatherMenuView.IMenuCallback): WeatherMenuFragment {
            // The callback is set right after construction, so it is in place before any lifecycle
            // callback can use it.
            val weatherMenuFragment = WeatherMenuFragment()
            weatherMenuFragment.init(callback)
            return weatherMenuFragment
        }

        private const val TAG = "WeatherMenuFragment"
    }
}
