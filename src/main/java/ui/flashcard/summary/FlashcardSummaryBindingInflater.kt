/*
 * Inflates the flashcard deck summary layout and builds its FlashcardDeckCardSummaryBinding. The
 * root is inflated detached and added to the parent only on request. Then each child is looked up
 * by ID in the binding constructor's order. A missing view aborts the whole build, so callers get
 * either a complete binding or an exception.
 */
package ui.flashcard.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.button.MaterialButton
import app.databinding.FlashcardDeckCardSummaryBinding
import app.databinding.RetryStatusBinding

/**
 * Implementing the function type lets this object be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) factory returning the binding is expected.
 */
object FlashcardSummaryBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FlashcardDeckCardSummaryBinding {

    /**
     * Each missing child ID throws NullPointerException naming the resource. For example, a layout
     * without bt_finish fails with "Missing required view with ID: " followed by that ID's
     * resource name, and no binding is returned. The root must also be a FrameLayout, or the cast
     * in the constructor call throws ClassCastException.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parentView: ViewGroup?,
        attachToParent: Boolean
    ): FlashcardDeckCardSummaryBinding {
        // Passing parentView with attach false lets the root's layout params be generated from the
        // parent without adding it yet. A null parent is accepted here.
        val root = inflater.inflate(
            R.layout.fragment_flashcard_deck_card_summary,
            parentView,
            false
        )

        // Attaching happens only after inflation. If attachToParent is true while parentView is
        // null, the !! throws NullPointerException before any child lookup.
        if (attachToParent) {
            parentView!!.addView(root)
        }

        // Arguments follow the binding constructor's order. The error view and the start-again
        // action are bound through RetryStatusBinding::bind and vLoading through bindProgressBar.
        val bindingResult = FlashcardDeckCardSummaryBinding(
            root as FrameLayout,
            ViewBindings.findChildViewById<MaterialButton>(root, R.id.bt_finish)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.bt_finish)
                    )
                ),
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_summary)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.ll_summary)
                    )
                ),
            ViewBindings.findChildViewById<ProgressBar>(root, R.id.pb_score)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.pb_score)
                    )
                ),
            ViewBindings.findChildViewById<PictureView>(root, R.id.pv_image)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.pv_image)
                    )
                ),
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_in_lang_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.tv_in_lang_text)
                    )
                ),
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_out_lang_text)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.tv_out_lang_text)
                    )
                ),
            ViewBindings.findChildViewById<TextView>(root, R.id.tv_score)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.tv_score)
                    )
                ),
            ViewBindings.findChildViewById<View>(root, R.id.v_error_data)
                ?.let(RetryStatusBinding::bind)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.v_error_data)
                    )
                ),
            ViewBindings.findChildViewById<View>(root, R.id.vLoading)
                ?.let(RetryStatusBinding::bindProgressBar)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.vLoading)
                    )
                ),
            ViewBindings.findChildViewById<View>(root, R.id.l_start)
                ?.let(RetryStatusBinding::bind)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(R.id.l_start)
                    )
                )
        )
        // This line is reached only when every lookup succeeded, so the binding holds the root and
        // all of its child views.
        return bindingResult
    }
}
