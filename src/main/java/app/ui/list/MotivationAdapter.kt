/*
 * Routes one click handler to one of three behaviours chosen by an integer kind. Kind 0 toggles a
 * Motivation's selection, shows or hides its check icon, then runs a callback. Kind 1 plays,
 * resumes or pauses a holder's audio and swaps the play button icon. Any other kind toggles a
 * ChapterGroup's expansion and rotates its indicator to match. The three constructor values are
 * untyped and only cast inside onClick, so a caller that passes the wrong order or types for a
 * kind fails with a ClassCastException at click time, not at construction.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import app.databinding.ChartsProgressBinding
import app.databinding.ExerciseChapterListItemBinding
import app.databinding.IconTextRowBinding
import app.sections.AudioViewHolder
import com.solvedor.android.R
import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.data.model.Motivation
import exercises.ui.ChapterGroupViewHolder
import net.cachapa.expandablelayout.ExpandableLayout
import util.ViewUtils.hide
import util.ViewUtils.show

class MultiActionClickListener(
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val kind: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            // Motivation item clicked
            0 -> {
                val motivation = primary as Motivation
                val iconTextBinding = secondary as IconTextRowBinding
                val onItemPressed = tertiary as () -> Unit
                // The model flag is flipped first, so the icon below and any later rebind read the
                // same state.
                motivation.isSelected = !motivation.isSelected

                if (motivation.isSelected) show(iconTextBinding.firstIcon)
                else hide(iconTextBinding.firstIcon)
                onItemPressed()
            }
            // Audio ViewHolder onPlayClicked
            1 -> {
                val audioViewHolder = primary as AudioViewHolder
                val binding = secondary as ChartsProgressBinding
                val audioPath = tertiary as String

                val mediaPlayer = audioViewHolder.audioPlayer.player
                // Comparing against true treats a null player as not playing.
                if (mediaPlayer?.isPlaying != true) {
                    // The default is applied before the comparison, so a null player counts as
                    // position 0. A position above 0 means a paused track, which resumes in place;
                    // at 0 it starts fresh through playAudio.
                    if (mediaPlayer?.currentPosition?:0>0 )  {
                        mediaPlayer?.start()
                        (binding.playButton as ImageView).setImageResource(R.drawable.ic_pause)
                    } else
                        audioViewHolder.playAudio(audioPath)
                } else {
                    (binding.playButton as ImageView).setImageResource(R.drawable.ic_play)
                    // Pausing keeps the position, so the next click takes the resume branch above.
                    mediaPlayer?.pause()
                }
            }
            // Chapter Group ViewHolder onChapterModuleClicked
            else -> {
                val exerciseChapterGroup = primary as ChapterGroup
                val chapterGroupViewHolder = secondary as ChapterGroupViewHolder
                val binding = tertiary as ExerciseChapterListItemBinding

                // The model flag is the source of truth, and the expandable layout is set to match
                // it.
                exerciseChapterGroup.isExpanded = !exerciseChapterGroup.isExpanded
                val elChapters = binding.pictureView as ExpandableLayout
                if (exerciseChapterGroup.isExpanded)
                    elChapters.isExpanded = true
                else
                    elChapters.isExpanded = false
                (binding.frameLayout as ImageView).animate().rotation(if ((binding.pictureView as ExpandableLayout).isExpanded) 90f else 0f).start()
            }
        }

    }
}
