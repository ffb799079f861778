/*
 * Shows a SectionArray as a table: an optional header item followed by one expandable item per
 * row. A header slot exists when tableAttrs.headersRow is non-null and at least 0; it takes
 * position 0 and shifts every row down by one. The header and each row show only the compact
 * columns inline. A row's other cells appear as label/value lines in ArrayRowViewHolder's detail
 * area, which is filled when the row is expanded. Expansion state lives in each ArrayRow.expanded,
 * which is read on bind and flipped by SectionClickListener, so it survives view recycling.
 */
package app.sections

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.DualLayoutBinding
import app.databinding.MessageDialogBinding
import app.databinding.TextCellBinding
import app.di.inflateView
import extensions.toHtmlSpanned
import app.viewmodel.ArrayRow
import app.viewmodel.SectionArray
import com.solvedor.android.R
import net.cachapa.expandablelayout.ExpandableLayout

class SectionArrayAdapter(val sectionArray: SectionArray) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position 0 gets the header view type when the header slot is counted, and every other
     * position gets a row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && sectionArray.tableAttrs.headersRow?.let { it >= 0 } == true)
            SectionViewType.HEADER.viewType() else SectionViewType.ITEM.viewType()
    }

    /**
     * Rows are capped at numberOfItems, plus one for the header slot; e.g. numberOfItems 3, five
     * items and headersRow 0 give 4 positions: the header and rows 0 to 2.
     */
    override fun getItemCount() = minOf(sectionArray.numberOfItems, sectionArray.items.size) +
            if (sectionArray.tableAttrs.headersRow?.let { it >= 0 } == true) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check must agree with the type used in onCreateViewHolder, because the holder is
        // cast without checking.
        if (getItemViewType(position) == SectionViewType.HEADER.viewType()) {
            //Headers
            val itemViewHolder = holder as HeaderViewHolder
            val headers = sectionArray.headers as List<String>
            val tableAttrs = sectionArray.tableAttrs
            with(itemViewHolder.binding) {
                // Cleared first because a recycled header holder still carries the previous
                // labels.
                secondLayout.removeAllViews()
                for (i in 0 until headers.size) {
                    // Only compact columns appear in the header, set in bold, matching the compact
                    // cells each row shows inline.
                    if (tableAttrs.compactIndexes.contains(i)) {
                        val cBinding = TextCellBinding.inflateCell(
                            LayoutInflater.from(itemViewHolder.itemView.context),
                            secondLayout
                        )
                        val compactLabel = headers[i]
                        cBinding.labelView.text = compactLabel.toHtmlSpanned()
                        cBinding.labelView.typeface = Typeface.DEFAULT_BOLD
                    }
                }
            }
        } else {
            //Rows
            val itemViewHolder = holder as ArrayRowViewHolder
            val items = sectionArray.items
            val isMoreItemsAvailable =
                sectionArray.tableAttrs.headersRow?.let { it >= 0 } == true
            // Skips the header slot: with a header, position 1 binds items[0]; without one,
            // position 0 does.
            val index: Int = if (isMoreItemsAvailable) {
                position - 1
            } else {
                position
            }
            // The item is cast without checking, so every entry in items must be an ArrayRow.
            val arrayRow = items[index] as ArrayRow
            val headers = sectionArray.headers as List<String>
            val tableAttrs = sectionArray.tableAttrs
            // With no compact indexes, extraView is neither cleared nor filled, and the row shows
            // no inline cells.
            val usesCompactRows = tableAttrs.compactIndexes.isNotEmpty()

            with(itemViewHolder.binding) {
                //Compact rows
                if (usesCompactRows) {
                    (extraView as LinearLayout).removeAllViews()
                    // Compact cells are added in cell order; e.g. compactIndexes {0, 2} over cells
                    // [a, b, c] shows a and c inline, and b only in the expanded details.
                    for (cellIdx in 0 until arrayRow.cells.size) {
                        if (tableAttrs.compactIndexes.contains(cellIdx)) {
                            val cBinding = TextCellBinding.inflateCell(
                                LayoutInflater.from(itemViewHolder.itemView.context),
                                extraView as LinearLayout
                            )
                            val compactLabel = arrayRow.cells[cellIdx]
                            cBinding.labelView.text = compactLabel.toHtmlSpanned()
                        }
                    }
                }
                // Detail rows are rebuilt whenever the row is expanded, after the rows layout is
                // cleared, so rebinding does not duplicate them. Collapsing removes them, so the
                // next expand rebuilds them from the current cells. The background drawable and
                // the click listener below follow the same expanded flag.
                if (arrayRow.expanded) {
                    //Expanded
                    (titleView as LinearLayout).removeAllViews()
                    itemViewHolder.bindRows(arrayRow, headers, tableAttrs)
                    (closeView as ExpandableLayout).setExpanded(true, false)
                } else {
                    //Collapsed
                    (titleView as LinearLayout).removeAllViews()
                    (closeView as ExpandableLayout).setExpanded(false, false)
                }
                //Small background
                messageView.setBackgroundResource(
                    if (arrayRow.expanded)
                        R.drawable.bg_line_primary_expanded
                    else
                        R.drawable.bg_line_primary_collapsed
                )
                (extraView as LinearLayout).setOnClickListener(
                    SectionClickListener(arrayRow,
                    this,
                    itemViewHolder,
                    headers,
                    tableAttrs,
                    0)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The header type inflates the header layout and wraps it with its ll_columns child. Every
        // other type inflates the cell layout and needs el_rows, ll_columns, ll_rows and
        // v_bookmark, throwing if any one is absent.
        return when (viewType) {
            SectionViewType.HEADER.viewType() -> {
                val view = inflateView(parent, R.layout.item_list_section_array_header, parent, false)
                val columnsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_columns)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_columns)
                    )
                val headerBinding = DualLayoutBinding(view as LinearLayout, columnsLayout, 1)
                return HeaderViewHolder(headerBinding)
            }
            else -> {
                val view = inflateView(parent, R.layout.item_list_section_array_cell, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.ll_columns
                // If el_rows is absent, the else branch names it; if ll_columns is absent, the
                // initial value already names it, so no assignment is needed before that lookup.
                val rowsExpandable = ViewBindings.findChildViewById<ExpandableLayout>(view, R.id.el_rows)
                if (rowsExpandable != null) {
                    val columnsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_columns)
                    if (columnsLayout != null) {
                        missingId = R.id.ll_rows
                        val rowsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_rows)
                        if (rowsLayout != null) {
                            missingId = R.id.v_bookmark
                            val bookmarkView = ViewBindings.findChildViewById<View>(view, R.id.v_bookmark)
                            if (bookmarkView != null) {
                                val sectionBinding = MessageDialogBinding(
                                    view as LinearLayout,
                                    rowsExpandable,
                                    columnsLayout,
                                    rowsLayout,
                                    bookmarkView,
                                    3
                                )
                                return ArrayRowViewHolder(sectionBinding)
                            }
                        }
                    }
                } else {
                    missingId = R.id.el_rows
                }
                // Reached only when one of the four lookups returned null; a complete layout
                // returns from inside the nested checks.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }
}
