package app.ui.actions

import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode

/** The picker config's mode under the name the image selection check reads. */
internal val ImagePickerConfig.selectionMode: ImagePickerMode
    get() = mode
