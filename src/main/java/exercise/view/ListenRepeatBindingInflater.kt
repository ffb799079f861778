/*
 * Builds a ListenRepeatBinding from the fragment_listen_repeat layout by hand. It inflates the
 * layout, attaches it to the parent only on request, then looks up six required child views one
 * after another. Each lookup runs only if the one before it succeeded. The id being searched is
 * recorded before each lookup, so a failure reports the first view that is missing.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ListenRepeatBinding
import com.solvedor.android.R
import com.solvedor.android.ui.view.ExerciseHeaderView
import com.google.android.material.card.MaterialCardView

class ListenRepeatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListenRepeatBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListenRepeatBinding {
        // Always inflates detached, with attachToParent false, and then adds the root itself
        // below. This means the returned root is the inflated view and not the parent.
        val root = inflater.inflate(R.layout.fragment_listen_repeat, parent, false)
        if (attachToParent) {
            // When attachToParent is true, a null parent throws here.
            parent!!.addView(root)
        }
        // Each step moves missingId forward before its lookup. For example, if cv_mic is found but
        // et_text is not, the loop stops with missingId equal to R.id.et_text.
        var missingId = R.id.cv_mic
        val cvMic = ViewBindings.findChildViewById<MaterialCardView>(root, R.id.cv_mic)
        if (cvMic != null) {
            missingId = R.id.et_text

            val etText = ViewBindings.findChildViewById<EditText>(root, R.id.et_text)
            if (etText != null) {
                missingId = R.id.iv_anim_pulse

                val ivAnimPulse = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_anim_pulse)
                if (ivAnimPulse != null) {
                    missingId = R.id.iv_icon

                    val ivIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_icon)
                    if (ivIcon != null) {
                        missingId = R.id.tv_skip

                        val tvSkip = ViewBindings.findChildViewById<TextView>(root, R.id.tv_skip)
                        if (tvSkip != null) {
                            missingId = R.id.v_header

                            val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(root, R.id.v_header)
                            if (vHeader != null) {
                                // The cast throws ClassCastException if the layout's root view is
                                // not a LinearLayout.
                                return ListenRepeatBinding(
                                        root as LinearLayout,
                                        cvMic,
                                        etText,
                                        ivAnimPulse,
                                        ivIcon,
                                        tvSkip,
                                        vHeader
                                )
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the recorded id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }
}
