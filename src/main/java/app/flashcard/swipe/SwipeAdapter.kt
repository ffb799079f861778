/*
 * Feeds the card stack to a RecyclerView, binding each entry of the mutable cards list into a
 * FlashcardViewHolder with text, picture, colors and flip listeners on both faces. Binding also
 * resets per-view flip state, because recycled holders can arrive tilted or half-flipped. The list
 * is changed from outside by SwipeCallback, which removes the head and appends the next card, and
 * the alpha set here for lower cards is later faded in by its drawing code.
 */
package app.flashcard.swipe

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.flashcard.ui.FlashcardViewHolder
import app.flashcard.ui.FlipClickListener
import extensions.hide
import extensions.show
import app.viewmodel.FlashcardViewModel
import com.solvedor.android.databinding.ItemListCardBinding
import java.util.Random
import android.view.ViewGroup

class SwipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for a count, since reading a lateinit property
     * earlier throws. Index 0 is the card on top of the stack.
     */
    lateinit var cards: MutableList<FlashcardViewModel>

    /**
     * Returns null instead of throwing when the stack is empty.
     */
    fun getTopCard() = if (cards.size > 0) cards.first() else null

    override fun getItemCount() = cards.size

    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemListCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FlashcardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flashcardViewHolder = holder as FlashcardViewHolder
        val flashcardViewModel: FlashcardViewModel = cards[position]

        // nextInt(4) yields 0..3, so each bind tilts the card by -2, -1, 0 or 1 degree, and a
        // rebind of the same card may change its tilt.
        holder.itemView.rotation = (Random().nextInt(4) - 2).toFloat()

        // The last argument tells the front listener (0) from the back listener (1)
        holder.binding.flFront.apply {
            setOnClickListener(
                FlipClickListener(
                    flashcardViewHolder,
                    flashcardViewModel,
                    holder.binding,
                    0
                )
            )

        }

        holder.binding.flBack.apply {
            setOnClickListener(
                FlipClickListener(
                    flashcardViewHolder,
                    flashcardViewModel,
                    holder.binding,
                    1
                )
            )
        }

        // Holders are recycled, so a flag left true by an unfinished flip would otherwise carry
        // over to the new card.
        flashcardViewHolder.isFlipping = false

        holder.binding.tvInLangText.text = flashcardViewModel.inLangText
        holder.binding.tvOutLangText.text = flashcardViewModel.outLangText

        holder.binding.tvInLangExample.text = flashcardViewModel.inLangExample
        holder.binding.tvInLangDescription.text = flashcardViewModel.inLangDescription

        holder.binding.tvOutLangExample.text = flashcardViewModel.outLangExample
        holder.binding.tvOutLangDescription.text = flashcardViewModel.outLangDescription

        holder.binding.pvImageBack.setPictureContent(
            flashcardViewModel.imageUri,
            flashcardViewModel.imageName,
            flashcardViewModel.emojiCodes,
            textSize = 60f
        )

        // Clears any Y rotation left by a flip animation so both faces start flat.
        holder.binding.flFront.rotationY = 0f
        holder.binding.flBack.rotationY = 0f

        holder.bindColors(flashcardViewModel)

        // The top card keeps both faces opaque. On lower cards the active face starts at alpha 0
        // and only the other face stays at 1, so SwipeCallback can fade in the next card's face
        // while the top one is dragged. Visibility then decides which face is shown.
        if (flashcardViewModel.isFrontActive) {
            if (flashcardViewHolder.absoluteAdapterPosition == 0) {
                flashcardViewHolder.setFrontAlpha(1f)
                flashcardViewHolder.setBackAlpha(1f)
            } else {
                flashcardViewHolder.setFrontAlpha(0f)
                flashcardViewHolder.setBackAlpha(1f)
            }
            holder.binding.flFront.show()
            holder.binding.flBack.hide()
        } else {
            if (flashcardViewHolder.absoluteAdapterPosition == 0) {
                flashcardViewHolder.setFrontAlpha(1f)
                flashcardViewHolder.setBackAlpha(1f)
            } else {
                flashcardViewHolder.setFrontAlpha(1f)
                flashcardViewHolder.setBackAlpha(0f)
            }
            holder.binding.flFront.hide()
            holder.binding.flBack.show()
        }
    }

}
