// Stand-in for the esafirm image picker library (not served here): loads a picked image into a view.
package com.esafirm.imagepicker.features.imageloader

import android.widget.ImageView
import com.esafirm.imagepicker.model.Image

interface ImageLoader {
    fun loadImage(image: Image, imageView: ImageView, imageType: ImageType)
}
