// The short names under which app/dispatch/TaggedDispatcher.kt uses the image picker's options.
package picker

typealias PickMode = com.esafirm.imagepicker.features.ImagePickerMode
typealias ReturnMode = com.esafirm.imagepicker.features.ReturnMode
typealias SheetConfig = com.esafirm.imagepicker.features.ImagePickerConfig
