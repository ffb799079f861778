// Stand-in for the image picker's internal folder list state, used by exercise/view/CallbackLambda.kt.
package adapters

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/** The list that shows the gallery's folders, the folder picked from it and its saved scroll state. */
class FolderAdapter(val recyclerView: RecyclerView) {
    /** The list's scroll state, kept while a folder's images are shown (null: none kept). */
    var savedLayoutState: Parcelable? = null

    /** The key of the picked folder (null: none picked yet). */
    var selectedFolderKey: String? = null
        private set

    fun selectFolder(key: String) {
        selectedFolderKey = key
    }
}
