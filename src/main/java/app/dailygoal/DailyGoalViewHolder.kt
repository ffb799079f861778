/*
 * Row holder that keeps the row binding, with its rootLayout as item view.
 */
package app.dailygoal

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextRowBinding

class DailyGoalViewHolder(val binding: IconTextRowBinding) : RecyclerView.ViewHolder(binding.rootLayout)
