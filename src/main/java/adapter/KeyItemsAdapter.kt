package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.KeyViewModel
import com.solvedor.android.R

/**
 * The keys of a KeyboardView, one card per key, in the order of [items]. A hidden key keeps its
 * place, so the other keys do not move. [selectedPosition] is the key picked while the keyboard is
 * in selection mode, or RecyclerView.NO_POSITION.
 */
class KeyItemsAdapter(
    val items: MutableList<KeyViewModel>,
    private val clickListener: (View, KeyViewModel) -> Unit
) : RecyclerView.Adapter<KeyItemsAdapter.KeyViewHolder>() {

    var selectedPosition = RecyclerView.NO_POSITION

    class KeyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = ViewCompat.requireViewById(itemView, R.id.tv_text)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        KeyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_key, parent, false))

    override fun onBindViewHolder(holder: KeyViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.key
        // The view carries its key, so hideItemView can mark the key itself as used.
        holder.itemView.tag = item
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.visibility = if (item.isHidden) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener { view -> clickListener(view, item) }
    }
}

/**
 * Makes this key view the keyboard's selected key; the key selected before is redrawn unselected.
 */
fun View.selectItemView() {
    val recyclerView = parent as? RecyclerView ?: return
    val adapter = recyclerView.adapter as? KeyItemsAdapter ?: return
    val position = recyclerView.getChildAdapterPosition(this)
    val previous = adapter.selectedPosition
    adapter.selectedPosition = position
    if (previous != RecyclerView.NO_POSITION) adapter.notifyItemChanged(previous)
    adapter.notifyItemChanged(position)
}

/**
 * Marks this view's key as used and hides it, keeping its place in the keyboard.
 */
fun View.hideItemView() {
    (tag as? KeyViewModel)?.isHidden = true
    visibility = View.INVISIBLE
}
