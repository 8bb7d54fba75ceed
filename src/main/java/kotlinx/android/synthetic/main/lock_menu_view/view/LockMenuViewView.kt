// The view accessors that the kotlinx.android.synthetic import of LockMenuFragment.kt names: one per id of
// layout/lock_menu_view.xml that the file uses.
package kotlinx.android.synthetic.main.lock_menu_view.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import com.nightonke.blurlockview.BlurLockView
import vpn.video.downloader.R

val View.backButton: ImageView get() = findViewById(R.id.backButton)
val View.blurLockView: BlurLockView get() = findViewById(R.id.blurLockView)
val View.rootSettings: ConstraintLayout get() = findViewById(R.id.rootSettings)
val View.switchFingerprint: Switch get() = findViewById(R.id.switchFingerprint)
val View.switchPincode: Switch get() = findViewById(R.id.switchPincode)
