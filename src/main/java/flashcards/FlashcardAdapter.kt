/*
 * Shows flashcards in a RecyclerView, each row drawn from the first entry of the card's items.
 * onCreateViewHolder finds the picture view and the two text views in the flashcard layout and
 * wraps them in a ChartsProgressBinding held by a FlashcardViewHolder. onBindViewHolder fills
 * those views and makes the whole row pass its card to onItemPressed.
 */
package flashcards

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvedor.android.R
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.ui.view.PictureView
import app.databinding.ChartsProgressBinding
import app.di.inflateView

class FlashcardAdapter(val flashcards: List<Flashcard>,
                       val onItemPressed: (Flashcard) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = flashcards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns FlashcardViewHolder.
        val flashcardHolder = holder as FlashcardViewHolder
        val flashcard = flashcards[position]
        val items = flashcard.items
        if (items != null) {
            // A null or empty list, or a null first item, leaves the views showing whatever they
            // held before.
            val item = items.firstOrNull()
            if (item != null) {
                val binding = flashcardHolder.binding
                val pictureView = binding.pvImage as PictureView
                pictureView.setPictureContent(item.imageUri, item.imageName, item.emojiCodes, textSize = 20f)
                (binding.tvInLangText as TextView).text = item.inLangText
                (binding.tvOutLangText as TextView).text = item.outLangText
            }
        }
        // The click target is the whole row view, unlike DeckAdapter, where only the image card
        // takes clicks.
        holder.itemView.setOnClickListener { onItemPressed(flashcards[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateView(parent, R.layout.item_list_flashcard, parent, false)
        // Binds the required child views; the id of the first missing one is reported
        var missingId = R.id.pv_image
        val pvImage = ViewBindings.findChildViewById<PictureView>(view, R.id.pv_image)
        // Lookups run pv_image, then tv_in_lang_text, then tv_out_lang_text, so a layout missing
        // only tv_out_lang_text reaches the throw with missingId already set to that id.
        if (pvImage != null) {
            missingId = R.id.tv_in_lang_text
            val tvInLangText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_in_lang_text)
            if (tvInLangText != null) {
                missingId = R.id.tv_out_lang_text
                val tvOutLangText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_out_lang_text)
                if (tvOutLangText != null) {
                    // Casting the root to LinearLayout fails with ClassCastException for any other
                    // root type, rather than with the NullPointerException below.
                    val binding = ChartsProgressBinding(view as LinearLayout, pvImage, tvInLangText, tvOutLangText, 2)
                    return FlashcardViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
