/*
 * Inflates the place-items layout and binds its four required child views into a
 * PlaceItemsBinding. A missing view throws NullPointerException naming its resource.
 */
package exercise.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.PlaceItemsBinding
import com.solvedor.android.R

object PlaceItemsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PlaceItemsBinding> {
    public override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean):
        PlaceItemsBinding {
      // The layout is always inflated detached and added by hand only when attachToRoot is set; in
      // that case parent must be non-null, or the !! throws.
      val root = inflater.inflate(R.layout.fragment_place_items, parent, false)
      if (attachToRoot) {
        parent!!.addView(root)
      }
      // Lookups run in field order, so the exception names the first missing view only.
      val rvChoices = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_choices)
          ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.rv_choices)}")
      val rvSentences = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_sentences)
          ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.rv_sentences)}")
      val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
          ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.tv_title)}")
      val vLine = ViewBindings.findChildViewById<View>(root, R.id.v_line)
          ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.v_line)}")
      // The layout's root view must be a LinearLayout, or this cast throws ClassCastException.
      return PlaceItemsBinding(root as LinearLayout, rvChoices, rvSentences, tvTitle, vLine)
    }
}
