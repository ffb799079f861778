/*
 * Shows a SectionType's cells as text views in a grid. It caps the number of items at the table's
 * size and makes cells in the header row or header column bold.
 */
package app.sections

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCellBinding
import app.di.inflateView
import app.viewmodel.SectionType
import com.solvedor.android.R
import util.ViewUtils

class SectionArrayAdapter2(val sectionArray: SectionType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        val array = sectionArray
        // With numberOfColumns null the column count is 1. For 10 cells and 3 rows that gives
        // min(10, 3) = 3 items, and with 4 columns it gives min(10, 12) = 10.
        return Math.min(array.cells.size, array.rows * (array.tableAttrs.numberOfColumns ?: 1))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val cellHolder = holder as ArrayCellViewHolder
        val array = sectionArray
        val arrayCell = array.cells.get(i)
        val tableAttrs = array.tableAttrs
        val binding = cellHolder.binding
        binding.labelView.text = ViewUtils.formatText(arrayCell.text)
        val headersRow = tableAttrs.headersRow
        val labelView = binding.labelView
        var intValue: Int
        // The header row is checked first, and a cell in it turns bold and returns without the
        // column check.
        if (headersRow != null) {
            intValue = headersRow
            if (arrayCell.row == intValue) {
                labelView.setTypeface(Typeface.DEFAULT_BOLD)
                return
            }
        }
        val headersColumn = tableAttrs.headersColumn
        if (headersColumn == null) {
            // The typeface is reset on every non-header bind because recycled holders may still be
            // bold from an earlier cell.
            labelView.setTypeface(Typeface.DEFAULT)
            return
        }
        intValue = headersColumn
        if (arrayCell.column != intValue) {
            labelView.setTypeface(Typeface.DEFAULT)
            return
        }
        labelView.setTypeface(Typeface.DEFAULT_BOLD)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layout = R.layout.item_list_section_simple_array_cell
        var view = parent.inflateView(layout, parent, false)
        val message: String? = "rootView"
        // A null inflation result throws NullPointerException with the message "rootView".
        if (view == null) {
            throw NullPointerException(message)
        }
        val textView: TextView = view as TextView
        val binding: TextCellBinding
        // The layout's root must be a TextView, and it serves as both the root and the label view.
        binding = TextCellBinding(textView, textView, 5)
        return ArrayCellViewHolder(binding)
    }
}
