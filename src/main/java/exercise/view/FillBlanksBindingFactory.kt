/*
 * Inflates the fill-blanks exercise layout and resolves its four required children in order:
 * keyboard, text list, custom translation container and header. Each step sets missingId before
 * its lookup, so a failure throws a NullPointerException naming the first absent view. The
 * translation container is bound into its own TranslationItemBinding before the header is looked
 * up. The four results and the ConstraintLayout root form the FragmentFillBlanksBinding.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentFillBlanksBinding
import app.databinding.TranslationItemBinding
import com.solvedor.android.ui.view.ExerciseHeaderView
import com.solvedor.android.ui.view.KeyboardView

/**
 * Inflates the fill-blanks layout and binds its required views.
 */
object FillBlanksBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFillBlanksBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentFillBlanksBinding {
        // Inflated without attaching so the new root is returned; when attachToRoot is true it is
        // added to container afterwards, which must then be non-null.
        val view = inflater.inflate(R.layout.fragment_fill_blanks, container, false)
        if (attachToRoot) {
            container!!.addView(view)
        }
        var missingId = R.id.kv_items
        val kvItems = ViewBindings.findChildViewById<KeyboardView>(view, R.id.kv_items)
        if (kvItems != null) {
            missingId = R.id.rv_texts
            val rvTexts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_texts)
            if (rvTexts != null) {
                missingId = R.id.v_custom_translation
                val vCustomTranslation = ViewBindings.findChildViewById<View>(view, R.id.v_custom_translation)
                if (vCustomTranslation != null) {
                    // missingId still names the translation container while this nested bind runs
                    // and advances to the header only afterwards.
                    val translationBinding = TranslationItemBinding.bind(vCustomTranslation)
                    missingId = R.id.v_header
                    val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(view, R.id.v_header)
                    if (vHeader != null) {
                        // The root cast fails with ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        return FragmentFillBlanksBinding(
                            view as ConstraintLayout,
                            kvItems,
                            rvTexts,
                            translationBinding,
                            vHeader,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
