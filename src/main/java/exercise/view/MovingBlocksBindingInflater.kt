/*
 * Builds the moving-blocks view binding the same way: it inflates the layout unattached, adds the
 * root to parent when attachToParent is true, then requires the choices list and the header in
 * that order, throwing a NullPointerException that names the first one not found.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentMovingBlocksBinding
import com.solvedor.android.ui.view.ExerciseHeaderView

object MovingBlocksBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMovingBlocksBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentMovingBlocksBinding {
    val root = inflater.inflate(R.layout.fragment_moving_blocks, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    var missingId = R.id.rv_choices
    val rvChoices = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_choices)
    if(rvChoices != null) {
      missingId = R.id.v_header
      val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(root, R.id.v_header)
      if(vHeader != null) {
        // A root of any type other than LinearLayout fails this cast with ClassCastException.
        return FragmentMovingBlocksBinding(root as LinearLayout, rvChoices, vHeader)
      }
    }
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
