// Stand-in for the esafirm image picker library (not served here): how many images one pick may return.
package com.esafirm.imagepicker.features

enum class ImagePickerMode {
    SINGLE,
    MULTIPLE
}
