/*
 * Holds one expandable table row and fills its detail area with a label/value line for each
 * non-compact cell. bindRows walks the cells by index and skips indexes listed as compact. For
 * each remaining cell whose HTML-rendered text is non-empty, it inflates a cell layout into
 * titleView and sets the header at the same index as the label and the cell as the text. Each call
 * appends, so callers clear titleView first.
 */
package app.sections

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MessageDialogBinding
import extensions.toHtmlSpanned
import app.viewmodel.ArrayRow
import app.viewmodel.TableAttrs
import com.solvedor.android.R

class ArrayRowViewHolder(val binding: MessageDialogBinding)
    : RecyclerView.ViewHolder(binding.linearLayout) {

    /**
     * headers is read with the cell's index, so it must have an entry for every non-compact cell
     * that renders to non-empty text.
     */
    fun bindRows(arrayRow: ArrayRow, headers: List<String>, tableAttrs: TableAttrs) {
        for (cellIdx in 0 until arrayRow.cells.size) {
            if (!tableAttrs.compactIndexes.contains(cellIdx)) {
                if (arrayRow.cells[cellIdx].toHtmlSpanned().isNotEmpty()) {
                    val inflater = LayoutInflater.from(itemView.context)
                    val rowsLayout = binding.titleView as LinearLayout
                    val row = inflater.inflate(
                        R.layout.item_list_cell_label_,
                        rowsLayout,
                        false
                    )
                    // The row is added before its children are looked up, so if a view is missing,
                    // the inflated row stays in rowsLayout when the exception is thrown.
                    rowsLayout.addView(row)
                    // Id of the first child view that could not be found
                    var missingId = R.id.tv_label
                    val labelView = ViewBindings.findChildViewById<TextView>(row, R.id.tv_label)
                    if (labelView != null) {
                        missingId = R.id.tv_text
                        val textView = ViewBindings.findChildViewById<TextView>(row, R.id.tv_text)
                        if (textView != null) {
                            labelView.text = headers[cellIdx].toHtmlSpanned()
                            textView.text = arrayRow.cells[cellIdx].toHtmlSpanned()
                            // Reached only when both views were found, so the throw below runs
                            // only for a layout without tv_label or tv_text.
                            continue
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + row.resources.getResourceName(missingId)
                    )
                }
            }
        }
    }

}
