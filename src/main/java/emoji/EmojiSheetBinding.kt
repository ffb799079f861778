/*
 * Hand-written view binding for bottom_sheet_emoji, giving EmojiBottomSheet its emoji input and
 * done button.
 */
package emoji

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.solvedor.android.R

/** View binding of bottom_sheet_emoji. */
class EmojiSheetBinding(
    private val rootView: LinearLayout,
    val etEmoji: EditText,
    val btnDone: MaterialButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmojiSheetBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_emoji, parent, attachToParent)
            // requireViewById throws rather than returning null, so a missing et_emoji or
            // btn_emoji_done fails here; the root must be a LinearLayout.
            return EmojiSheetBinding(root as LinearLayout, root.requireViewById(R.id.et_emoji), root.requireViewById(R.id.btn_emoji_done))
        }
    }
}
