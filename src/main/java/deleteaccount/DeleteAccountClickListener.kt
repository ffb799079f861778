/*
 * Routes clicks on the delete-account screen by button id: id 0 opens a confirmation dialog with
 * Delete and Cancel actions, and any other id navigates back.
 */
package deleteaccount

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.exercises2.ExerciseDialogListener
import app.onboarding2.DismissDialogListener as CancelClickListener
import com.solvedor.android.R
import com.solvedor.android.ui.settings.account.SettingsDeleteAccountFragment

class DeleteAccountClickListener(val fragment: SettingsDeleteAccountFragment, val buttonId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (buttonId) {
            0 -> {
                val dialog = AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.Settings_Button_DeleteAccount)
                    .setMessage(R.string.Settings_Label_DeleteAccountFinalWarning)
                    .setPositiveButton(R.string.Navigation_Button_Delete, ExerciseDialogListener(fragment, 5))
                    .setNegativeButton(R.string.Navigation_Button_Cancel, CancelClickListener(0))
                    .show()
                // The dialog is stored in the fragment's warningDialog field; show() has already
                // displayed it.
                fragment.warningDialog = dialog
            }
            else ->
                fragment.findNavController().navigateUp()
        }
    }
}
