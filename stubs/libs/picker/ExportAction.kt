// Stand-in for the image picker's internal result states, used by exercise/view/CallbackLambda.kt.
package picker

/** The pick returns nothing yet: the picker stays open. */
enum class ExportAction {
    NONE
}

/** The picked [items] are to be returned; [code] tells the receiver how (0: plainly). */
class ExportRequest(val items: List<*>, val code: Int)

/** The picker's screen, told when a folder of the gallery was picked. */
interface FolderPicker {
    fun onFolderSelected()
}
