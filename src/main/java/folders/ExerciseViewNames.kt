// The short name under which exercise/view/CallbackLambda.kt uses the image picker's gallery folder.
package folders

typealias FolderItem = com.esafirm.imagepicker.model.Folder

/** A folder is told apart from the others by its name. */
val FolderItem.folderKey: String
    get() = folderName
