// The esafirm image picker's names as app/ui/actions/CallbackLambda.kt uses them.
package app.imagepicker

import com.esafirm.imagepicker.features.ImagePickerMode

typealias SelectionMode = ImagePickerMode
