package app.settings.debug

import android.content.ClipData
import android.view.View
import android.widget.Toast
import app.databinding.FragmentIdsBinding
import com.solvedor.android.ui.settings.debug.IdsFragment

/**
 * Copies an id to the clipboard.
 *
 * @property target 0 copies the device id, any other value the Firebase token.
 */
internal class CopyClickListener(
    private val fragment: IdsFragment,
    private val binding: FragmentIdsBinding,
    private val target: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing is copied and no toast is shown when the fragment has no clipboard manager.
        fragment.clipboardManager?.apply {
            val textView = if (target == 0) binding.tvDeviceId else binding.tvFirebaseToken
            // The clip has an empty label; the toast shows the copied text.
            setPrimaryClip(ClipData.newPlainText("", textView.text))
            Toast.makeText(
                fragment.requireContext(),
                textView.text,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
