// Stand-in for the esafirm image picker library (not served here): which actions end the picker at once.
package com.esafirm.imagepicker.features

enum class ReturnMode {
    /** The picker stays open until the done button. */
    NONE,
    /** A gallery pick or a camera capture returns at once. */
    ALL,
    CAMERA_ONLY,
    GALLERY_ONLY
}
