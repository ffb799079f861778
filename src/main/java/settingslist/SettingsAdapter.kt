package settingslist

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.SettingsItemType
import com.solvedor.android.R

/**
 * One text row per settings item, in list order. Headers are bold and not clickable; every other
 * row, the blank EMPTY row included, reports its click with the item and its position.
 */
class SettingsAdapter(
    val items: List<SettingsItemType>,
    val callback: (View, SettingsItemType, Int) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    class SettingsViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_text, parent, false)
        return SettingsViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        val textView = holder.textView
        textView.text = item.labelRes?.let { textView.context.getString(it) } ?: ""
        textView.setTypeface(null, if (item.isHeader) Typeface.BOLD else Typeface.NORMAL)
        textView.minHeight = (48 * textView.resources.displayMetrics.density).toInt()
        if (item.isHeader) {
            textView.setOnClickListener(null)
            textView.isClickable = false
        } else {
            textView.setOnClickListener { callback(it, item, holder.bindingAdapterPosition) }
        }
    }
}
