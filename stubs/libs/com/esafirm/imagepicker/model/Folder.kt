// Stand-in for the esafirm image picker library (not served here): a gallery folder and its images.
package com.esafirm.imagepicker.model

class Folder(var folderName: String) {
    var images: MutableList<Image> = mutableListOf()
}
