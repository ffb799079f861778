/*
 * Shows chapter groups as rows. Each row gets a title-cased name, a container rebuilt on every
 * bind with one inflated view per chapter in ChapterComparator order, and an expandable section
 * that follows group.isExpanded. A press on a chapter reaches onItemPressed through
 * ViewClickListener, ActionWrapper and ChapterGroupClickLambda. A separate listener on the row
 * header receives the group, the holder and the binding. onCreateViewHolder looks up each required
 * child by id and fails with the name of the first one that is missing.
 */
package exercises.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ChoiceBlockBinding
import app.databinding.PrivacyTermsBinding
import app.di.inflateView
import app.flashcard.ui2.ActionWrapper
import app.listeners.ViewClickListener
import app.ui.actions.CallbackLambda
import app.ui.list.MultiActionClickListener
import app.util.ViewUtils
import com.solvedor.android.R
import com.solvedor.android.data.model.Chapter
import com.solvedor.android.data.model.ChapterGroup
import net.cachapa.expandablelayout.ExpandableLayout
import java.util.Locale

class ChapterGroupAdapter(
    @JvmField val onItemPressed: CallbackLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller fills this list. Nothing in this adapter calls a notify method, so whoever
     * changes it must notify the RecyclerView.
     */
    val groups: ArrayList<ChapterGroup> = ArrayList()


    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChapterGroupViewHolder
        val group = groups[position]
        // One handler is created per bind and shared by every chapter view of this group.
        val clickHandler: (Chapter) -> Unit = ChapterGroupClickLambda(this)
        // The group name below gets its first character title-cased in the default locale, so
        // "algebra" becomes "Algebra". An empty name stays empty.
        val binding = viewHolder.binding
        (binding.textView as TextView).text = group.groupName.replaceFirstChar { firstChar ->
            firstChar.titlecase(Locale.getDefault())
        }
        val chaptersContainer = binding.cardView as LinearLayout
        // Holders are recycled, so without clearing, chapter views from the group bound earlier
        // would pile up under the new one.
        chaptersContainer.removeAllViews()

        // sortedWith returns a new sorted list, so the order of group.chapters itself is left
        // unchanged.
        group.chapters
            .sortedWith(ChapterComparator())
            .forEach { chapter ->
                val view = LayoutInflater.from(viewHolder.itemView.context)
                    .inflate(R.layout.item_list_chapter, chaptersContainer, false)
                // The view is inflated without attaching and then added, so each bind makes fresh
                // chapter views rather than reusing old ones.
                chaptersContainer.addView(view)

                // Throws if item_list_chapter lacks tv_name, naming the id.
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name)
                    )
                val subNameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subName)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_subName)
                    )

                // This holder only wraps the inflated view to reach its binding and itemView. It
                // is never handed to the RecyclerView.
                ChapterViewHolder(PrivacyTermsBinding(view as LinearLayout, nameView, subNameView, 1)).also { chapterHolder ->
                    ActionWrapper(2, clickHandler).let { actionWrapper ->
                        chapterHolder.binding.apply {
                            // A null heading becomes null text, which a TextView shows as empty.
                            privacyView.text = chapter.heading?.let(ViewUtils::formatText)
                            termsView.text = chapter.inLangHeading?.let(ViewUtils::formatText)
                        }
                        // The listener gets the wrapper and this chapter, the route by which the
                        // press reaches ChapterGroupClickLambda.
                        chapterHolder.itemView.setOnClickListener(ViewClickListener(26, actionWrapper, chapter))
                    }
                }
            }
        (binding.pictureView as ExpandableLayout).run { if (group.isExpanded) setExpanded(true, false) else setExpanded(false, false) }
        // The section above is set without animation, so a recycled holder snaps straight to this
        // group's isExpanded state.
        binding.emojiView.setOnClickListener(
            MultiActionClickListener(
                group,
                viewHolder,
                binding,
                2
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.inflateView(
            R.layout.item_list_chapter_group,
            parent,
            false
        )
        // Binds the inflated views; reports the first required view that is missing
        var missingId = R.id.el_chapters
        val elChapters = ViewBindings.findChildViewById<ExpandableLayout>(view, R.id.el_chapters)
        if (elChapters != null) {
            // missingId moves forward just before each lookup. When the chain stops, it still
            // holds the id that failed: a null iv_icon leaves it at R.id.iv_icon for the throw at
            // the end.
            missingId = R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            if (ivIcon != null) {
                missingId = R.id.ll_chapters_container
                val llChaptersContainer =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_chapters_container)
                if (llChaptersContainer != null) {
                    missingId = R.id.ll_label
                    val llLabel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_label)
                    if (llLabel != null) {
                        missingId = R.id.tv_name
                        val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                        if (tvName != null) {
                            // The layout root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val binding = ChoiceBlockBinding(
                                view as LinearLayout,
                                elChapters,
                                ivIcon,
                                llChaptersContainer,
                                llLabel,
                                tvName
                            )
                            return ChapterGroupViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
