/*
 * Holds the binding that LanguageLevelAdapter fills for each level row.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding

class LanguageLevelViewHolder(val viewBinding: ChartsProgressBinding) : RecyclerView.ViewHolder(viewBinding.root)
