/*
 * Builds the flashcard screen's view binding from its layout, so this object can be passed
 * wherever a function from inflater, optional parent and attach flag to that binding is expected.
 * It inflates the layout and attaches it if asked. It then looks up twelve required children one
 * after another in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise throws naming the first view it could not find.
 */
package app.flashcard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.card.MaterialCardView
import app.databinding.FragmentFlashcardBinding

object FlashcardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlashcardBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFlashcardBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the FrameLayout cast at the end relies on; attaching is then done by hand.
        val view = inflater.inflate(R.layout.fragment_flashcard, parent, false)
        if (attachToParent) {
            // The non-null assertion means a true attach flag with a null parent throws a
            // NullPointerException before any lookup runs.
            parent!!.addView(view)
        }
        // id always holds the view currently being looked up, so a null result falls through to
        // the throw with that id and names the first missing view; e.g. if cv_back exists but
        // cv_front does not, the message names cv_front.
        var id = R.id.cv_back
        val cvBack = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_back)
        if (cvBack != null) {
            id = R.id.cv_front
            val cvFront = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_front)
            if (cvFront != null) {
                id = R.id.fl_back
                val flBack = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_back)
                if (flBack != null) {
                    id = R.id.fl_front
                    val flFront = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_front)
                    if (flFront != null) {
                        id = R.id.pv_image_back
                        val pvImageBack = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image_back)
                        if (pvImageBack != null) {
                            id = R.id.pv_image_front
                            // The front picture view must be present, but it is neither kept nor
                            // passed to the binding.
                            if (ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image_front) != null) {
                                id = R.id.tv_in_lang_description
                                val tvInLangDescription =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_description)
                                if (tvInLangDescription != null) {
                                    id = R.id.tv_in_lang_example
                                    val tvInLangExample =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_example)
                                    if (tvInLangExample != null) {
                                        id = R.id.tv_in_lang_text
                                        val tvInLangText =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_text)
                                        if (tvInLangText != null) {
                                            id = R.id.tv_out_lang_description
                                            val tvOutLangDescription =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_description)
                                            if (tvOutLangDescription != null) {
                                                id = R.id.tv_out_lang_example
                                                val tvOutLangExample =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_example)
                                                if (tvOutLangExample != null) {
                                                    id = R.id.tv_out_lang_text
                                                    val tvOutLangText =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_text)
                                                    if (tvOutLangText != null) {
                                                        // The layout's root view must be a FrameLayout, or
                                                        // this cast throws ClassCastException.
                                                        return FragmentFlashcardBinding(
                                                            view as FrameLayout, cvBack, cvFront, flBack,
                                                            flFront, pvImageBack, tvInLangDescription, tvInLangExample,
                                                            tvInLangText, tvOutLangDescription, tvOutLangExample,
                                                            tvOutLangText
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package, type and entry name for the id, used only in the
        // error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
