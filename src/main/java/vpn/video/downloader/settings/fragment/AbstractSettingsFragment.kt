package vpn.video.downloader.settings.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.Preference
import android.preference.PreferenceFragment
import android.widget.EditText
import androidx.annotation.StringRes

/**
 * A settings screen built from a preference XML. The values live in UserPreferences (or
 * DeveloperPreferences), not in the preference framework's own storage: each helper below marks its
 * preference as not persistent, shows the value it is given and hands every change to the screen,
 * which writes it where the app reads it.
 */
@Suppress("DEPRECATION")
abstract class AbstractSettingsFragment : PreferenceFragment() {

    /**
     * The preference XML (R.xml.*) this screen shows.
     */
    abstract fun providePreferencesXmlResource(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses look their preferences up after this, in their own onCreate.
        addPreferencesFromResource(providePreferencesXmlResource())
    }

    /**
     * Shows [checked] on the check box with this key; each tap passes the new state to
     * [onCheckChange], and the box takes that state.
     */
    protected fun checkBoxPreference(
        key: String,
        checked: Boolean,
        onCheckChange: (Boolean) -> Unit
    ): CheckBoxPreference = (findPreference(key) as CheckBoxPreference).apply {
        isPersistent = false
        isChecked = checked
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            onCheckChange(newValue as Boolean)
            true
        }
    }

    /**
     * Shows [summary] under the preference with this key and passes the preference to [onClick]
     * when it is tapped, so that the screen can show the new summary.
     */
    protected fun clickablePreference(
        key: String,
        summary: String? = null,
        onClick: (Preference) -> Unit
    ): Preference = findPreference(key).apply {
        isPersistent = false
        if (summary != null) {
            setSummary(summary)
        }
        onPreferenceClickListener = Preference.OnPreferenceClickListener { clicked ->
            onClick(clicked)
            true
        }
    }

    /**
     * A dialog listing [items] with [checkedItem] marked (-1 for none); choosing one closes it and
     * passes its position to [onChoice].
     */
    protected fun showListChoices(
        @StringRes title: Int,
        items: Array<String>,
        checkedItem: Int,
        onChoice: (Int) -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items, checkedItem) { dialog, which ->
                dialog.dismiss()
                onChoice(which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A dialog with one line of text, filled with [text]; OK passes the trimmed text to [onText]
     * unless it is empty.
     */
    protected fun showTextInput(@StringRes title: Int, text: String, onText: (String) -> Unit) {
        val editText = EditText(activity).apply {
            setSingleLine()
            setText(text)
            setSelection(text.length)
        }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newText = editText.text.toString().trim()
                if (newText.isNotEmpty()) {
                    onText(newText)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Asks before a step that cannot be undone; OK runs [onConfirm].
     */
    protected fun showConfirmation(@StringRes title: Int, @StringRes message: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
