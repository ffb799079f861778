// Stand-in for the esafirm image picker library (not served here): where a loaded image is shown.
package com.esafirm.imagepicker.features.imageloader

enum class ImageType {
    FOLDER,
    GALLERY
}
