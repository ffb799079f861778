/*
 * Shows a list of mixed section objects in one RecyclerView, choosing a row layout by the runtime
 * class of each item. getItemViewType maps each class to a SectionViewType value,
 * onCreateViewHolder inflates the matching layout and wraps it in a holder, and onBindViewHolder
 * casts both the item and the holder back to the types its branch expects before filling the
 * views. The three methods must stay in step: if a class maps to one view type but is bound in a
 * branch expecting a different holder, the cast fails with a ClassCastException. Nested lists,
 * level chips, see-all links and audio card listeners are rebuilt on every bind, and the one
 * SoundPlayer passed in is shared by every audio holder.
 */
package app.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.audio.sound.SoundPlayer
import app.badges.AnalyticsTracker
import app.badges.UserManager
import app.databinding.ChartsProgressBinding
import app.databinding.ExampleSectionBinding
import app.databinding.ExerciseChipBinding
import app.databinding.PrivacyTermsBinding
import app.databinding.SectionRecyclerBinding
import app.databinding.TextCellBinding
import app.databinding.TranslationItemBinding
import app.di.inflateView
import app.flashcard.ui2.ActionWrapper
import app.ui.list.MultiActionClickListener
import extensions.fromHtml
import extensions.hide
import extensions.show
import com.solvedor.android.R
import com.solvedor.android.data.model.LanguageLevel
import app.viewmodel.SectionArray
import app.viewmodel.SectionAudio
import app.viewmodel.SectionComment
import app.viewmodel.SectionContent
import app.viewmodel.SectionDescription
import app.viewmodel.LessonExample as SectionExample
import items.SectionLabel as SectionExceptionLabel
import app.viewmodel.SectionExercises
import items.SectionTitle as SectionInLangLabel
import app.viewmodel.SectionHeading as SectionLabel
import app.viewmodel.SectionTable as SectionSimpleArray
// The row holders and listeners under the names this adapter gives them
import app.sections.SectionLabelViewHolder as LabelViewHolder
import app.sections.SectionExampleViewHolder as ExampleViewHolder
import app.sections.SectionTitleViewHolder as DescriptionViewHolder
import app.sections.SectionNoteViewHolder as ExceptionLabelViewHolder
import app.sections.SectionNoteViewHolder as InLangLabelViewHolder
import app.sections.SectionViewHolder as ExercisesViewHolder
import app.sections.ItemSelectedLambda as ExercisePressListener
import app.sections.ItemChangedLambda as SeeAllTableListener
import app.sections.SectionChangedLambda as SeeAllSimpleTableListener
import app.sections.SectionArrayAdapter2 as SimpleArrayAdapter
import com.solvedor.android.ui.wiki.details.adapter.WrappableGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import exercises.ui.ExerciseChapterAdapter
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Positions index straight into data, and the adapter never adds, removes or reorders rows and
 * calls no notify method, so the owner of the list must announce any change to RecyclerView
 * itself. The three callbacks are not called anywhere in this class; the listener objects built
 * here are given the adapter itself instead.
 */
class SectionAdapter(
    private val data: List<Any>,
    private val userManager: UserManager,
    private val audioPlayer: SoundPlayer,
    private val firebaseAnalyticsManager: AnalyticsTracker,
    val onExerciseItemPressed: (Any) -> Unit,
    val onSeeAllTablePressed: (SectionArray) -> Unit,
    val onSeeAllSimpleTablePressed: (SectionSimpleArray) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The rows, under the name the wiki details result handler (a_2 kind 16) reads them by.
    val items: List<Any>
        get() = data

    override fun getItemCount(): Int = data.size

    /**
     * The first branch whose class the item is an instance of wins. An item of any other class
     * falls back to the label type, so onCreateViewHolder builds a label holder for it, matching
     * its own fallback branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is SectionLabel -> SectionViewType.LABEL.viewType()
            is SectionExample -> SectionViewType.EXAMPLE.viewType()
            is SectionDescription -> SectionViewType.DESCRIPTION.viewType()
            is SectionArray -> SectionViewType.ARRAY.viewType()
            is SectionExceptionLabel -> SectionViewType.EXCEPTION.viewType()
            is SectionComment -> SectionViewType.COMMENT.viewType()
            is SectionInLangLabel -> SectionViewType.IN_LANG_HEADING.viewType()
            is SectionExercises -> SectionViewType.EXERCISES.viewType()
            is SectionSimpleArray -> SectionViewType.SIMPLE_ARRAY.viewType()
            is SectionAudio -> SectionViewType.AUDIO.viewType()
            else -> SectionViewType.LABEL.viewType()
        }
    }

    /**
     * Each branch reads the item again at the same position and casts the holder without a check.
     * This relies on the holder having been created for the type getItemViewType returned for that
     * item. Exception labels and in-language headings both use SectionNoteViewHolder, under two
     * import aliases.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = data[position]) {
            is SectionLabel -> {
                val labelHolder = holder as LabelViewHolder
                val section = data[position] as SectionLabel

                labelHolder.bind(section)
            }
            is SectionExample -> {
                val exampleHolder = holder as ExampleViewHolder
                val section = data[position] as SectionExample

                exampleHolder.bindExample(section, null, firebaseAnalyticsManager)
            }
            is SectionDescription -> {
                val descriptionHolder = holder as DescriptionViewHolder
                val section = data[position] as SectionDescription

                // A null text gives a null result through the safe call, which clears the text
                // left over from any section this recycled row showed before.
                descriptionHolder.binding.termsView.text = section.text?.fromHtml()

                descriptionHolder.binding.privacyView.apply {
                    val items = section.items
                    // The view is hidden in one case and shown in the other, so a recycled row
                    // never keeps the previous section's bullets visible.
                    if (items.isNullOrEmpty()) {
                        hide()
                    } else {
                        // For items ["a", "b", "c"] this gives "●  a\n\n● b\n\n● c". The first
                        // bullet gets two spaces from the prefix, and each later bullet gets one
                        // space from the separator.
                        val bulletpoints = items.joinToString(
                            separator = "\n\n● ",
                            prefix = "●  "
                        )
                        text = bulletpoints.fromHtml()
                        show()
                    }
                }
            }
            is SectionArray -> {
                val arrayHolder = holder as ArrayViewHolder
                val section = data[position] as SectionArray

                arrayHolder.binding.rvItems.apply {
                    // A new layout manager and a new SectionArrayAdapter are set on every bind,
                    // replacing those of the section this row showed before.
                    layoutManager = LinearLayoutManager(holder.itemView.context)
                    setHasFixedSize(true)
                    adapter = SectionArrayAdapter(section)
                }

                val itemCount = section.items.size
                arrayHolder.binding.tvSeeAll.apply {
                    // The threshold uses the section's item count: 10 items hide the link and 11
                    // show it. The click listener is set only when the link is shown.
                    if (itemCount < 11) {
                        hide()
                    } else {
                        show()
                        setOnClickListener {
                            // The click passes the section captured at this bind to the holder's
                            // listener, which onCreateViewHolder built with this adapter.
                            arrayHolder.listener(section)
                        }
                    }
                }
            }
            is SectionExceptionLabel -> {
                val exceptionHolder = holder as ExceptionLabelViewHolder
                val section = data[position] as SectionExceptionLabel

                exceptionHolder.binding.labelView.text = section.label.fromHtml()
            }
            is SectionComment -> {
                val commentHolder = holder as CommentViewHolder
                val section = data[position] as SectionComment

                commentHolder.binding.run {
                    // Each comment is one HTML string, one per line.
                    (contentView as TextView).text = section.comments.joinToString("\n") { comment ->
                        (comment as String).fromHtml()
                    }
                    (moreView as TextView).setOnClickListener {
                        expandCollapse()
                    }
                }
            }
            is SectionInLangLabel -> {
                val inLangHolder = holder as InLangLabelViewHolder
                val section = data[position] as SectionInLangLabel

                inLangHolder.binding.labelView.text = section.text.fromHtml()
            }
            is SectionExercises -> {
                val exercisesHolder = holder as ExercisesViewHolder
                val section = data[position] as SectionExercises
                // A new press listener wrapping this adapter is made on each bind and reaches the
                // chapter adapter through ActionWrapper.
                val actionListener = ExercisePressListener(this)

                // The current section is stored on the holder, so code that holds only the holder
                // can reach the section this row shows.
                exercisesHolder.sectionExercises = section

                // A rebound row starts again from no chips and no level checked.
                (exercisesHolder.binding.contentView as ChipGroup).removeAllViews()
                exercisesHolder.selectedLevels.clear()

                // Adds one chip per LanguageLevel, in the enum's declaration order. Each chip's
                // label comes from that level's string resource, and its check listener carries
                // this holder and that level.
                LanguageLevel.values().map {
                    val inflater = LayoutInflater.from(exercisesHolder.itemView.context)
                    val chipGroup = exercisesHolder.binding.contentView as ChipGroup
                    // The chip is inflated with attachToRoot false and then added by hand. This
                    // way it gets the group's layout params and is attached only once.
                    val view = inflater.inflate(R.layout.item_list_section_exercise_chip, chipGroup, false)
                    chipGroup.addView(view)
                    if (view == null) {
                        throw NullPointerException("rootView")
                    }
                    val chip = view as Chip
                    ExerciseChipBinding(chip, 2, chip)
                    chip.text = exercisesHolder.itemView.context.getString(it.levelLabelRes)
                    chip.setOnCheckedChangeListener(LanguageLevelCheckListener(exercisesHolder, it))
                }

                (exercisesHolder.binding.translationView as RecyclerView).apply {
                    // The chapter list scrolls horizontally and gets a fresh layout manager and
                    // adapter on each bind.
                    layoutManager =
                        LinearLayoutManager(exercisesHolder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                    // toMutableList gives the chapter adapter its own copy of the items, so
                    // changes it makes do not reach the section's list.
                    adapter = ExerciseChapterAdapter(
                        section.items.toMutableList(), userManager, false,
                        ActionWrapper(1, actionListener),
                    ).also {
                        // The holder keeps the chapter adapter of its latest bind, so code that
                        // reaches the holder can use that adapter.
                        exercisesHolder.exercisesChapterAdapter = it
                    }
                }
            }
            is SectionSimpleArray -> {
                val simpleHolder = holder as SimpleArrayViewHolder
                val section = data[position] as SectionSimpleArray

                // A null column count falls back to one column; for example, numberOfColumns = 3
                // gives a three-column grid.
                val layoutManager = WrappableGridLayoutManager(
                    simpleHolder.itemView.context,
                    section.tableAttrs.numberOfColumns ?: 1,
                    1
                )

                simpleHolder.binding.run {
                    rvItems.apply {
                        this.layoutManager = layoutManager
                        setHasFixedSize(true)
                        adapter = SimpleArrayAdapter(section)
                    }

                    // The threshold uses the table's declared row count, not the number of items
                    // given to SimpleArrayAdapter. For example, numberOfRows = 12 shows the link
                    // and numberOfRows = 10 hides it.
                    val itemCount = section.tableAttrs.numberOfRows
                    tvSeeAll.apply {
                        // A null numberOfRows is treated like a short table, so "see all" is
                        // hidden. Otherwise it appears at 11 or more rows.
                        if (itemCount == null || itemCount < 11) {
                            hide()
                        } else {
                            show()
                            setOnClickListener {
                                simpleHolder.listener(section)
                            }
                        }
                    }
                }
            }
            is SectionAudio -> {
                val audioHolder = holder as AudioViewHolder
                val section = data[position] as SectionAudio

                // All audio holders share the one SoundPlayer given to this adapter. Each bind
                // makes the newly bound holder the player's listener, replacing whichever holder
                // was bound before.
                audioHolder.audioPlayer.listener = audioHolder
                val audioUri = section.audioUri
                // playAudio runs on every bind, including a rebind when a recycled row scrolls
                // back into view.
                audioHolder.playAudio(audioUri)

                (audioHolder.binding.contentView as MaterialCardView).setOnClickListener(
                    MultiActionClickListener(
                        audioHolder,
                        audioHolder.binding,
                        audioUri,
                        1
                    )
                )
            }
            else -> {
                val labelHolder = holder as LabelViewHolder
                val section = data[position] as? SectionLabel ?: return

                labelHolder.bind(section)
            }
        }
    }

    /**
     * Rows are built in two ways. Label and example rows use generated inflate methods. The other
     * rows inflate by layout id and look up each required child by id, throwing a
     * NullPointerException that names the first child not found.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            SectionViewType.LABEL.viewType() -> LabelViewHolder(
                TextCellBinding.inflateSection(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )

            SectionViewType.EXAMPLE.viewType() -> ExampleViewHolder(
                ExampleSectionBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            SectionViewType.DESCRIPTION.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_description, parent, false)
                // Track the id of the first child view that is missing from the layout
                var missingId = R.id.tv_items
                val tvItems = ViewBindings.findChildViewById<TextView>(view, R.id.tv_items)
                if (tvItems != null) {
                    // missingId moves forward before each lookup, so the error names the view that
                    // failed. For example, if tv_items is found and tv_text is not, the message
                    // names tv_text.
                    missingId = R.id.tv_text
                    val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                    if (tvText != null) {
                        return DescriptionViewHolder(
                            PrivacyTermsBinding(view as LinearLayout, tvItems, tvText, 3)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            SectionViewType.ARRAY.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_array, parent, false)
                var missingId = R.id.rv_items
                val rvItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_items)
                if (rvItems != null) {
                    missingId = R.id.tv_see_all
                    val tvSeeAll = ViewBindings.findChildViewById<TextView>(view, R.id.tv_see_all)
                    if (tvSeeAll != null) {
                        // The see-all listener built here with this adapter becomes
                        // holder.listener, which the see-all click in onBindViewHolder invokes.
                        return ArrayViewHolder(
                            SectionRecyclerBinding(view as LinearLayout, rvItems, tvSeeAll, 0),
                            SeeAllTableListener(this)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            SectionViewType.EXCEPTION.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_exeption_label, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root of this layout is itself the TextView, so the same view is passed as
                // both the binding root and its label.
                val textView = view as TextView
                ExceptionLabelViewHolder(
                    TextCellBinding(textView, textView, 2)
                )
            }

            SectionViewType.COMMENT.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_comment, parent, false)
                var missingId = R.id.el_comments
                val elComments = ViewBindings.findChildViewById<ExpandableLayout>(view, R.id.el_comments)
                if (elComments != null) {
                    missingId = R.id.tv_comments
                    val tvComments = ViewBindings.findChildViewById<TextView>(view, R.id.tv_comments)
                    if (tvComments != null) {
                        missingId = R.id.tv_more
                        val tvMore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more)
                        if (tvMore != null) {
                            // The three children are looked up in order (el_comments, tv_comments,
                            // tv_more), and a holder is returned only when all three exist.
                            return CommentViewHolder(
                                ChartsProgressBinding(view as LinearLayout, elComments, tvComments, tvMore, 7)
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            SectionViewType.IN_LANG_HEADING.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_label_in_lang, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                // In-language headings use the same holder class and the same single-TextView root
                // pattern as exception labels, with a separate layout.
                InLangLabelViewHolder(
                    TextCellBinding(textView, textView, 4)
                )
            }

            SectionViewType.EXERCISES.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_exercises, parent, false)
                var missingId = R.id.cg_levels
                val cgLevels = ViewBindings.findChildViewById<ChipGroup>(view, R.id.cg_levels)
                if (cgLevels != null) {
                    missingId = R.id.rv_exercises
                    val rvExercises = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_exercises)
                    if (rvExercises != null) {
                        // The chip group and the chapter list found here are the two views the
                        // exercises branch of onBindViewHolder fills on every bind.
                        return ExercisesViewHolder(
                            TranslationItemBinding(view as LinearLayout, rvExercises, cgLevels, 1)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            SectionViewType.SIMPLE_ARRAY.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_simple_array, parent, false)
                var missingId = R.id.rv_items
                val rvItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_items)
                if (rvItems != null) {
                    missingId = R.id.tv_see_all
                    val tvSeeAll = ViewBindings.findChildViewById<TextView>(view, R.id.tv_see_all)
                    if (tvSeeAll != null) {
                        // This row is built like the array row with the same binding class, but it
                        // gets its own see-all listener for simple tables.
                        return SimpleArrayViewHolder(
                            binding = SectionRecyclerBinding(view as LinearLayout, rvItems, tvSeeAll, 1),
                            listener = SeeAllSimpleTableListener(this)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            SectionViewType.AUDIO.viewType() -> {
                val view = parent.inflateView(R.layout.item_list_section_audio, parent, false)
                var missingId = R.id.acsb_audio
                val acsbAudio = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.acsb_audio)
                if (acsbAudio != null) {
                    missingId = R.id.cv_action
                    val cvAction = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_action)
                    if (cvAction != null) {
                        missingId = R.id.iv_voice
                        val ivVoice = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_voice)
                        if (ivVoice != null) {
                            // Every audio holder gets the same SoundPlayer instance from this
                            // adapter, which is why binding reassigns the player's listener.
                            return AudioViewHolder(
                                binding = ChartsProgressBinding(view as LinearLayout, acsbAudio, cvAction, ivVoice, 6),
                                audioPlayer = audioPlayer
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> LabelViewHolder(
                TextCellBinding.inflateSection(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        }
    }
}
