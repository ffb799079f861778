/*
 * Builds the complete-inflection view binding by hand, as a function object shaped like a binding
 * inflater (inflater, parent, attach). The layout is always inflated unattached and then added to
 * the parent only when asked. The keyboard, the choices list and the header are then looked up in
 * turn, and the first one missing ends the lookup with an exception.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CompleteInflectionBinding
import com.solvedor.android.R
import com.solvedor.android.ui.view.ExerciseHeaderView
import com.solvedor.android.ui.view.KeyboardView

object CompleteInflectionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CompleteInflectionBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CompleteInflectionBinding {
    val root = inflater.inflate(R.layout.fragment_complete_inflection, parent, false)
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this throws.
      parent!!.addView(root)
    }
    // Id of the first required view that could not be found
    var missingId = R.id.kv_items
    val kvItems = ViewBindings.findChildViewById<KeyboardView>(root, R.id.kv_items)
    if (kvItems != null) {
      missingId = R.id.rv_choices
      val rvChoices = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_choices)
      if (rvChoices != null) {
        missingId = R.id.v_header
        val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(root, R.id.v_header)
        if (vHeader != null) {
          // The layout's root must be a LinearLayout for this cast to succeed.
          return CompleteInflectionBinding(root as LinearLayout, kvItems, rvChoices, vHeader)
        }
      }
    }
    // missingId names the first view not found. For example, if kv_items is found but rv_choices
    // is not, the message names rv_choices.
    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
  }
}
