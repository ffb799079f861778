/*
 * Lists language levels as rows with a label, a score view and a check mark on the current level.
 * Tapping a row passes its level to onItemPressed; the adapter keeps no selection state of its
 * own.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartsProgressBinding
import extensions.invisible
import extensions.show
import com.solvedor.android.data.model.LanguageLevel
import exercise.view.CallbackLambda

class LanguageLevelAdapter(
	private val data: List<LanguageLevel>,
	private val currentLevel: LanguageLevel,
	private val onItemPressed: CallbackLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ChartsProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return LanguageLevelViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		holder as LanguageLevelViewHolder
		val item = data[position]
		// Items are compared with ==, so every item equal to currentLevel gets the check.
		val isSelected = data[position] == currentLevel
		
		val label = item.levelPrefix
		val suffix = holder.itemView.context.getString(item.levelLabelRes)
		// The prefix and the resource label are joined by a middle dot, as in "prefix · label".
		val text = "$label \u00b7 $suffix"
		val binding = holder.viewBinding
		binding.levelText.text = text
		binding.levelView.setLevelScore(item.levelScore)
		
		if (isSelected) {
			binding.ivCheck.show()
		} else {
			binding.ivCheck.invisible()
		}
		// The lambda captures the position from bind time and reads data again when it is tapped.
		holder.itemView.setOnClickListener() { onItemPressed(data[position]) }
	}
	
	override fun getItemCount() = data.size
}
