package app.feedback

import android.widget.Toast
import com.solvedor.android.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 0 marks the feedback as being sent, 1 thanks the user and closes the sheet, any other kind
 * reports the error and lets the user send again. Nothing happens once the sheet is gone.
 */
class FeedbackCallback(val viewModel: FeedbackService, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val sheet = viewModel.view as FeedbackBottomSheetDialog? ?: return
        when (kind) {
            0 -> sheet.binding.btSend.isEnabled = false
            1 -> {
                Toast.makeText(sheet.requireContext(), R.string.Settings_Label_FeedbackSent, Toast.LENGTH_SHORT).show()
                sheet.dismiss()
            }
            else -> {
                sheet.binding.btSend.isEnabled = true
                Toast.makeText(sheet.requireContext(), R.string.Home_Label_SomethingWentWrongVerbose, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
