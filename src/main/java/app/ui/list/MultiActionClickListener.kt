/*
 * Shows a fixed list of Motivation items as icon-and-text rows in a RecyclerView. Selection state
 * lives on each Motivation's isSelected flag. A row click toggles that flag through
 * MultiActionClickListener kind 0, and binding reads the same flag to set the check icon.
 * getSelectedMotivations later collects the flagged items. Rows are built by looking up three
 * child views by hand, not through a generated inflate call.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.badges.LanguageManager
import app.databinding.IconTextRowBinding
import app.onboarding.OnboardingStepAction
import com.solvedor.android.R
import com.solvedor.android.data.model.Motivation
import com.bumptech.glide.Glide
import util.ViewUtils.hide
import util.ViewUtils.show

class MotivationAdapter(
    private val data: List<Motivation>,
    private val languageManager: LanguageManager,
    private val onItemPressed: OnboardingStepAction
) : RecyclerView.Adapter<MotivationViewHolder>() {

    /**
     * Builds a new list on each call, in data order, and returns it empty when nothing is
     * selected.
     */
    fun getSelectedMotivations(): ArrayList<Motivation> {
        val selectedMotivations = arrayListOf<Motivation>()
        for (motivation in data) {
            if (motivation.isSelected) {
                selectedMotivations.add(motivation)
            }
        }
        return selectedMotivations
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MotivationViewHolder, position: Int) {
        val motivation = data[position]
        holder.viewBinding.apply {
            Glide.with(rootLayout.context)
                .load(motivation.imageUri)
                .into(secondIcon)

            // A null translations map, a missing language code or a null title all give an empty
            // label.
            label.text = motivation.translations?.get(holder.languageManager.getTranslationLanguageCode())?.title ?: ""

            // Both branches are needed because a recycled row may still show the previous item's
            // check icon.
            if (motivation.isSelected) show(firstIcon) else hide(firstIcon)
            // A fresh listener is attached on every bind, so it captures this position's
            // Motivation and binding. onItemPressed runs after each toggle.
            holder.itemView.setOnClickListener(
                MultiActionClickListener(
                    motivation,
                    this,
                    onItemPressed,
                    0
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotivationViewHolder {
        return MotivationViewHolder(inflateRow(LayoutInflater.from(parent.context), parent), languageManager)
    }

    /**
     * Inflates item_list_motivation unattached: secondIcon is the motivation's image, label its
     * title and firstIcon the check mark. A missing view fails with its resource name.
     */
    private fun inflateRow(inflater: LayoutInflater, parent: ViewGroup): IconTextRowBinding {
        val view = inflater.inflate(R.layout.item_list_motivation, parent, false)
        // missingId is advanced before each lookup, in the order check, image, title. The thrown
        // message therefore names the first view that was not found.
        var missingId = R.id.iv_check
        val ivCheck = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
        if (ivCheck != null) {
            missingId = R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            if (ivImage != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (tvTitle != null) {
                    return IconTextRowBinding(view as LinearLayout, ivCheck, ivImage, tvTitle, 1)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
