package app.problem

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.solvedor.android.R
import org.koin.android.ext.android.inject
import ui.base.PresenterBottomSheetFragment
import java.io.File

/**
 * The in-app problem report of signed-in users: a title, a description and, if the user picks one,
 * a screenshot. onReported is told whether the report reached the server; the sheet closes once it
 * did. A sheet that the system re-creates reports to no one.
 */
class ProblemBottomSheetDialog(private val onReported: (Boolean) -> Unit = {}) :
    PresenterBottomSheetFragment<ProblemSheetBinding, ProblemService>(ProblemSheetBinding::inflate) {

    override val presenter: ProblemService by inject()

    /** The picked screenshot's file, or null while none is picked. */
    var screenshotPath: String? = null

    private val screenshotPicker = registerImagePicker { images ->
        val image = images.firstOrNull() ?: return@registerImagePicker
        screenshotPath = image.path
        if (view != null) {
            binding.btScreenshot.text = File(image.path).name
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenshotPath?.let { binding.btScreenshot.text = File(it).name }
        binding.btScreenshot.setOnClickListener {
            screenshotPicker.launch(ImagePickerConfig(mode = ImagePickerMode.SINGLE, returnMode = ReturnMode.ALL))
        }
        binding.btSend.setOnClickListener {
            val title = binding.etTitle.text.toString().trim()
            val description = binding.etDescription.text.toString().trim()
            // Both fields are required; an empty one sends nothing.
            if (title.isEmpty() || description.isEmpty()) {
                return@setOnClickListener
            }
            binding.btSend.isEnabled = false
            presenter.reportProblem(title, description, screenshotPath) { reported ->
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
