// Stand-in for the image picker's internal camera-capture fragment, used by androidx/core/view/inputmethod/a_2.kt.
package photo

import android.net.Uri
import androidx.fragment.app.Fragment

/** Asks the camera for a photo written to [photoUri]; a taken photo goes to [onPhotoListener]. */
open class PhotoPickerFragment : Fragment() {
    var photoUri: Uri? = null
    var onPhotoListener: ((Uri) -> Unit)? = null

    /** The camera reported success: the pending photo is handed on once. */
    fun onPhotoTaken() {
        val uri = photoUri ?: return
        photoUri = null
        onPhotoListener?.invoke(uri)
    }
}
