/*
 * Builds the view binding for the connect-items layout. It inflates the layout unattached and adds
 * the root to parent itself when attachToParent is true. It then looks up the lists container,
 * both choice lists and the header in turn. The first view not found ends the chain, and its ID
 * becomes a resource name in the NullPointerException message.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.databinding.FragmentConnectItemsBinding
import com.solvedor.android.ui.view.ExerciseHeaderView

object ConnectItemsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectItemsBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FragmentConnectItemsBinding {
    val root = inflater.inflate(R.layout.fragment_connect_items, parent, false)
    if (attachToParent) {
      // attachToParent must come with a non-null parent, or the !! throws.
      parent!!.addView(root)
    }
    // missingId always holds the ID being looked up, so on failure it names the first absent view.
    var missingId = R.id.ll_lists
    val llLists = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_lists)
    if(llLists != null) {
      missingId = R.id.rv_first_choices
      val rvFirstChoices = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_first_choices)
      if(rvFirstChoices != null) {
        missingId = R.id.rv_second_choices
        val rvSecondChoices = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_second_choices)
        if(rvSecondChoices != null) {
          missingId = R.id.v_header
          val vHeader = ViewBindings.findChildViewById<ExerciseHeaderView>(root, R.id.v_header)
          if(vHeader != null) {
            return FragmentConnectItemsBinding(root as LinearLayout, llLists, rvFirstChoices, rvSecondChoices,
                vHeader)
          }
        }
      }
    }
    val missingResourceName = root.getResources().getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(missingResourceName))
  }
}
