/*
 * Shows one table section passed in the intent, either as a SectionArray or as a SectionTable. The
 * array form takes priority when both extras are present and fills the screen with a vertical
 * list. The table form uses WrappableGridLayoutManager, so the grid takes its width from its
 * cells. With neither extra, the list gets no adapter and no layout manager.
 */
package com.solvedor.android.ui.wiki.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.BaseActivity
import com.solvedor.android.R
import com.solvedor.android.ui.wiki.details.adapter.WrappableGridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.ActivityDataTableBinding
import app.sections.SectionArrayAdapter
import app.sections.SectionArrayAdapter2 as SimpleSectionArrayAdapter
import app.viewmodel.SectionArray
import app.viewmodel.SectionTable as SimpleSectionArray

class DataTableArrayActivity : BaseActivity() {

    private var arraySection: SectionArray? = null
    private var simpleArraySection: SimpleSectionArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as ActivityDataTableBinding).tbDataTable.setNavigationOnClickListener { onBackPressed() }

        // The as? casts turn a missing extra, or one of another type, into null instead of
        // throwing.
        arraySection = intent.getSerializableExtra("extra-section-array") as? SectionArray
        simpleArraySection = intent.getSerializableExtra("extra-section-simple-array") as? SimpleSectionArray

        with(binding as ActivityDataTableBinding) {
            val rvTableLayout = rvDataTable
            val arrayData = arraySection
            val simpleArrayData = simpleArraySection
            if (arrayData != null) {
                // For the array form the list fills its parent in both directions.
                rvTableLayout.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rvTableLayout.layoutManager = LinearLayoutManager(this@DataTableArrayActivity)
                rvTableLayout.setHasFixedSize(true)
                // The item count is written back into the section before the adapter is created
                // from it.
                arrayData.numberOfItems = arrayData.items.size
                val adapter = SectionArrayAdapter(arrayData)
                rvTableLayout.adapter = adapter
            } else if (simpleArrayData != null) {
                // A WRAP_CONTENT width gives the grid an AT_MOST spec, so the layout manager keeps
                // its summed column widths instead of taking the parent's width.
                rvTableLayout.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A null column count falls back to a single column.
                val gridLayoutManager = WrappableGridLayoutManager(this@DataTableArrayActivity, simpleArrayData.tableAttrs.numberOfColumns ?: 1, RecyclerView.VERTICAL)
                rvTableLayout.layoutManager = gridLayoutManager
                rvTableLayout.setHasFixedSize(true)
                // rows is set from the cell count before the adapter reads the table.
                simpleArrayData.rows = simpleArrayData.cells.size
                val adapter = SimpleSectionArrayAdapter(simpleArrayData)
                rvTableLayout.adapter = adapter
            }
        }
    }

    /**
     * Views are looked up in the order rv_data_table then tb_data_table, and the exception names
     * the first one missing; the root must be a ConstraintLayout.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_data_table, null, false)
        var id = R.id.rv_data_table
        val rvDataTable = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_data_table)
        if (rvDataTable != null) {
            id = R.id.tb_data_table
            val tbDataTable = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.tb_data_table)
            if (tbDataTable != null) {
                return ActivityDataTableBinding(view as ConstraintLayout, rvDataTable, tbDataTable)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
