// The image picker's image under the short package name the picker copies use.
package imagemodel

typealias ImageItem = com.esafirm.imagepicker.model.Image
