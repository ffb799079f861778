// Stand-in for the esafirm image picker's internal camera module and its result callback, used by androidx/core/view/inputmethod/a_2.kt.
package pickercallbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.esafirm.imagepicker.features.ImagePickerActivity
import java.io.File

/** The photo file the camera was asked to write, until it is read or discarded. */
class CameraModule {
    var pendingFile: File? = null

    fun discardCapture(context: Context) {
        pendingFile?.delete()
        pendingFile = null
    }

    fun readCapture(context: Context, callback: ImageResultCallback) {
        val file = pendingFile
        pendingFile = null
        callback.onImagesReady(if (file != null && file.exists()) listOf(file) else emptyList())
    }
}

private val cameraModule = CameraModule()

/** The picker screen's camera module (the R8 name of its field). */
val ImagePickerActivity.c_2: CameraModule
    get() = cameraModule

/** Finishes the picker with the captured images ([kind] is the merged-lambda selector). */
class ImageResultCallback(private val activity: ImagePickerActivity, private val kind: Int) {
    fun onImagesReady(images: List<File>) {
        val uris = ArrayList<Uri>(images.map { Uri.fromFile(it) })
        activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("selectedImages", uris))
        activity.finish()
    }
}
