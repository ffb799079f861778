package app.dialog

import app.badges.PreferencesManager
import app.databinding.DualLayoutBinding
import app.viewmodel.DialogItemViewModel

internal class DialogFooterViewHolder(
        viewBinding: DualLayoutBinding,
        private val preferencesManager: PreferencesManager
) : DialogViewHolder(viewBinding) {

    /**
     * The item passed in is ignored. Binding only writes the flag, and it writes it again on every
     * rebind.
     */
    override fun bind(dialogItemViewModel: DialogItemViewModel) {
        // Remember that the translation hint has been seen once the footer is shown.
        preferencesManager.putBoolean2("key-has-seen-dialog-item-translation-hint", true)
    }
}
