// Stand-in for the esafirm image picker library (not served here): the Glide-backed image loader.
package com.esafirm.imagepicker.features.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.model.Image
import java.io.File

/** Loads the image's file center-cropped; a folder cover and a gallery cell load the same way. */
class DefaultImageLoader : ImageLoader {
    override fun loadImage(image: Image, imageView: ImageView, imageType: ImageType) {
        Glide.with(imageView.context)
            .load(File(image.path))
            .centerCrop()
            .into(imageView)
    }
}
