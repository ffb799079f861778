package app.export.base

import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.ReturnMode

/**
 * What every image picker configuration states: where a taken photo is saved, which picks are
 * returned, and whether the picker stays open after a pick.
 */
abstract class ExportOptionsBase {
    abstract val savePath: ImagePickerSavePath
    abstract val returnMode: ReturnMode
    abstract val keepOpen: Boolean
}
