package app.problem

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.solvedor.android.R
import org.koin.android.ext.android.inject
import ui.base.PresenterBottomSheetFragment

/**
 * The in-app problem report of signed-in users: a title and a description. onReported is told
 * whether the report reached the server; the sheet closes once it did.
 */
class ProblemBottomSheetDialog(private val onReported: (Boolean) -> Unit) :
    PresenterBottomSheetFragment<ProblemSheetBinding, ProblemService>(ProblemSheetBinding::inflate) {

    override val presenter: ProblemService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btSend.setOnClickListener {
            val title = binding.etTitle.text.toString().trim()
            val description = binding.etDescription.text.toString().trim()
            // Both fields are required; an empty one sends nothing.
            if (title.isEmpty() || description.isEmpty()) {
                return@setOnClickListener
            }
            binding.btSend.isEnabled = false
            presenter.reportProblem(title, description) { reported ->
                onReported(reported)
                if (view == null) {
                    return@reportProblem
                }
                if (reported) {
                    Toast.makeText(requireContext(), R.string.Settings_Label_ProblemReported, Toast.LENGTH_SHORT).show()
                    dismiss()
                } else {
                    binding.btSend.isEnabled = true
                    Toast.makeText(requireContext(), R.string.Home_Label_SomethingWentWrongVerbose, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
