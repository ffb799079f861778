/*
 * One callback class serves three uses chosen by kind. Kind 0 takes the string from the emoji
 * sheet, parses it into selectedEmojiCodes and shows it. Kind 1 takes the picked images, stores
 * the first path in imageUri, empties the emoji list and shows the photo. Other kinds fill in an
 * ImagePickerConfig before the picker is launched.
 */
package addflashcard.ui

import app.badges.EmojiFormatter
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.model.Image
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
                    activity.emojiFormatter
                    // A mutable list is stored so that a later photo pick can clear it in place.
                    activity.selectedEmojiCodes = EmojiFormatter.parse(result).toMutableList()
                    Objects.toString(activity.selectedEmojiCodes)
                    activity.showPictureContent(result, null)
                }
            }
            1 -> {
                val images = value as List<*>
                // Only the first image is used; an empty list leaves the activity unchanged.
                val item = images.firstOrNull() as Image?
                if (item != null) {
                    val urlPath = item.path
                    activity.imageUri = urlPath
                    activity.selectedEmojiCodes?.clear()
                    activity.showPictureContent(null, urlPath)
                }
            }
            else -> {
                // Configures the image picker for a single picture
                val setup = value as ImagePickerConfig
                setup.mode = ImagePickerMode.SINGLE
                setup.doneButtonText = activity.getString(R.string.Navigation_Button_Done)
                // A limit of one matches SINGLE mode, and with the camera off only existing images
                // are offered.
                setup.limit = 1
                setup.isShowCamera = false
            }
        }
    }
}
