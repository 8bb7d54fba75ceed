/*
 * Lets any Context or Fragment reach the single static AppComponent held by BrowserApp. The
 * context passed in never changes which graph comes back. The JvmName annotations give Java
 * callers distinct names for overloads that would otherwise clash.
 */
package vpn.video.downloader.di

import android.content.Context
import androidx.fragment.app.Fragment
import vpn.video.downloader.BrowserApp

/**
 * The app's object graph, reached from any context, in each form the callers use.
 */
val Context.injector: AppComponent
    get() = BrowserApp.appComponent

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
val Fragment.injector: AppComponent
    get() = requireContext().injector

@JvmName("contextGetInjector")
fun Context.getInjector(): AppComponent = injector

@JvmName("fragmentGetInjector")
fun Fragment.getInjector(): AppComponent = injector

@JvmName("getInjectorOf")
fun getInjector(context: Context): AppComponent = context.injector

@JvmName("getInjectorOf")
fun getInjector(fragment: Fragment): AppComponent = fragment.injector

/**
 * Goes through the hosting activity, so the framework fragment must be attached.
 */
@Suppress("DEPRECATION")
@JvmName("getInjectorOf")
fun getInjector(fragment: android.app.Fragment): AppComponent = fragment.activity.injector
