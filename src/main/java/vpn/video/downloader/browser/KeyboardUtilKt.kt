/*
 * Extension helpers that estimate whether the soft keyboard is open. They compare the visible
 * window frame with the root height, using a threshold converted from dp to px.
 */
@file:JvmName("KeyboardUtilKt")

package vpn.video.downloader.browser

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
    // For example, a root height of 2000px and a visible bottom of 1200px give a difference of
    // 800px.
    val heightDiff = this.getRootView().rootView.height - visibleBounds.bottom
    // 50dp is 150px at density 3.0; smaller differences count as closed.
    val marginOfError = Math.round(this.convertDpToPx(50.toFloat()))
    return heightDiff > marginOfError
}

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

/**
 * Scales by the display density; 50dp at density 2.0 yields 100.0px.
 */
fun Context.convertDpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}
