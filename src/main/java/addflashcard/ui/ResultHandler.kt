package addflashcard.ui

import app.badges.EmojiFormatter
import com.solvedor.android.R
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import java.util.Objects

class ResultHandler(
    val activity: AddFlashcardActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as String?
                if (result != null) {
                    // Throws if emojiFormatter holds no value, before the emojis change.
                    activity.emojiFormatter.value!!
                    activity.emojis = EmojiFormatter.parse(result).toMutableList()
                    Objects.toString(activity.emojis)
                    activity.showPicture(result, null)
                }
            }
            1 -> {
                val images = value as List<*>
                // Only the first picked image is used; an empty list changes nothing.
                val item = images.firstOrNull() as r4.c?
                if (item != null) {
                    val urlPath = item.n
                    activity.imageUri = urlPath
                    // A photo replaces any chosen emojis.
                    activity.emojis?.clear()
                    activity.showPicture(null, urlPath)
                }
            }
            else -> {
                // Configures the image picker for a single picture
                val setup = value as h4.j_2
                // Single selection, with the done button labelled from resources.
                setup.c = h4.q_2.SINGLE
                setup.o = activity.getString(R.string.Navigation_Button_Done)
                setup.q = 1
                setup.w = false
            }
        }
    }
}
