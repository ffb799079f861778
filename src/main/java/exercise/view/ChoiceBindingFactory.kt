/*
 * Inflates the choice-exercise layout and looks up its three required children in a fixed order,
 * returning a FragmentChoiceBinding only when all are found. missingId always holds the ID
 * currently being looked up, so the thrown exception names the first child that was absent.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentChoiceBinding
import com.solvedor.android.ui.view.ExerciseHeaderView

/**
 * Inflates the choice layout and binds its required views.
 */
object ChoiceBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChoiceBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentChoiceBinding {
        // Inflated without attaching so the new root itself is returned; attaching is done by hand
        // below, so container must be non-null whenever attachToRoot is true.
        val view = inflater.inflate(R.layout.fragment_choice, container, false)
        if (attachToRoot) {
            container!!.addView(view)
        }
        var missingId = R.id.rv_choices
        val rvChoices = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_choices)
        if (rvChoices != null) {
            missingId = R.id.space
            // The Space is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<Space>(view, R.id.space) != null) {
                missingId = R.id.v_header
                val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(view, R.id.v_header)
                if (vHeader != null) {
                    // The cast fails with ClassCastException if the layout root is not a
                    // LinearLayout.
                    return FragmentChoiceBinding(view as LinearLayout, rvChoices, vHeader)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
