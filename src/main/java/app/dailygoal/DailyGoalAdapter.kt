/*
 * Shows daily goals as rows, each with a label built from the goal's minutes and a check icon
 * shown only for the selected goal. Pressing a row marks every goal whose minutes match as
 * selected and clears the rest. It then redraws all rows and calls the supplied action. The
 * adapter changes the DailyGoal objects in the list it was given, so the caller reads the new
 * selection straight from its own list.
 */
package app.dailygoal

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.IconTextRowBinding
import app.di.inflate
import app.onboarding.OnboardingStepAction
import com.solvedor.android.R
import com.solvedor.android.data.model.DailyGoal
import extensions.hide
import extensions.show

class DailyGoalAdapter(private val data:List<DailyGoal>, private val onItemPressed:OnboardingStepAction):RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder either returns a DailyGoalViewHolder or
        // throws.
        val viewHolder = holder as DailyGoalViewHolder
        val item = data[position]

        // Selects only the goal with the pressed number of minutes
        val konsumer: (Int) -> Unit = { minutes ->

            data.map {
                // Matching is by minutes, so pressing 10 on goals of 5, 10 and 15 leaves only the
                // 10 goal selected.
                it.isSelected = it.minutes == minutes
            }

            notifyDataSetChanged()

            onItemPressed.invoke()
        }

        val binding = viewHolder.binding
        binding.label.text = binding.root.context
                .getString(R.string.Gamification_Label_NumberOfMinutesPerDay, item.minutes)
        // Both branches are needed because recycled rows keep the icon visibility of their
        // previous item.
        if (item.isSelected) {
            binding.firstIcon.show()
        } else {
            binding.firstIcon.hide()
        }
        viewHolder.itemView.setOnClickListener { konsumer(item.minutes) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_list_daily_goal, parent, false)
        // missingId follows each lookup, so the exception names the first absent view.
        var missingId = R.id.iv_check
        val ivCheck = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
        if (ivCheck != null) {
            missingId = R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            if (ivImage != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (tvTitle != null) {
                    val binding = IconTextRowBinding(view as LinearLayout, ivCheck, ivImage, tvTitle, 0)
                    return DailyGoalViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
