/*
 * Watches a settings search field and, once its text turns null or blank, swaps extra entries into
 * the fragment's item list, refreshes its adapter and cancels the dialog.
 */
package app.settings

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import app.viewmodel.SettingsItemType
import com.solvedor.android.ui.settings.SettingsFragment

class SettingsSearchWatcher(
    private val settingsFragment: SettingsFragment,
    private val dialog: AlertDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires on any change that leaves the text blank, such as deleting the only character;
        // removeLast throws on an empty list.
        if (s?.toString().isNullOrBlank()) {
            // Replace the last entry with the debug entries and close the dialog
            settingsFragment.items.run {
                removeLast()
                addAll(listOf(SettingsItemType.DEBUG, SettingsItemType.TEST_BADGE, SettingsItemType.IDS))
            }
            settingsFragment.adapter?.notifyDataSetChanged()
            dialog.cancel()
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
