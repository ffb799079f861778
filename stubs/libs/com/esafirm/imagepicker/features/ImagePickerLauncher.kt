// Stand-in for the esafirm image picker library (not served here): registering and launching the picker.
package com.esafirm.imagepicker.features

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.esafirm.imagepicker.model.Image

typealias ImagePickerCallback = (List<Image>) -> Unit

/** Starts [ImagePickerActivity] with the config; the result goes to the launcher's callback. */
class ImagePickerLauncher(
    private val context: () -> Context,
    private val resultLauncher: ActivityResultLauncher<Intent>
) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        check(config.mode == ImagePickerMode.SINGLE ||
            (config.returnMode != ReturnMode.GALLERY_ONLY && config.returnMode != ReturnMode.ALL)) {
            "ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!"
        }
        val intent = Intent(context(), ImagePickerActivity::class.java)
            .putExtra(ImagePickerConfig::class.java.simpleName, config)
        resultLauncher.launch(intent)
    }
}

/** Hands the picked images to the callback, or an empty list when the picker was cancelled. */
private fun pickedImages(callback: ImagePickerCallback) = ActivityResultCallback<ActivityResult> { result ->
    callback(result.data?.getParcelableArrayListExtra<Image>("selectedImages") ?: emptyList())
}

/** Registers the picker's result on this activity (before it starts). */
fun ComponentActivity.registerImagePicker(
    context: () -> Context = { this },
    callback: ImagePickerCallback
): ImagePickerLauncher =
    ImagePickerLauncher(context, registerForActivityResult(ActivityResultContracts.StartActivityForResult(), pickedImages(callback)))

/** Registers the picker's result on this fragment (before it is created), as the library does. */
fun androidx.fragment.app.Fragment.registerImagePicker(
    context: () -> Context = { requireContext() },
    callback: ImagePickerCallback
): ImagePickerLauncher =
    ImagePickerLauncher(context, registerForActivityResult(ActivityResultContracts.StartActivityForResult(), pickedImages(callback)))
