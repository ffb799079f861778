// Stand-in for the image picker's internal image-grid adapter, whose selection FolderSelectListener edits.
package app.imagepicker

import android.content.Context
import com.esafirm.imagepicker.features.imageloader.ImageLoader
import imagemodel.ImageItem

abstract class ArrayViewHolder(context: Context, imageLoader: ImageLoader) : ImageAdapterBase(context, imageLoader) {

    val selectedImages = ArrayList<ImageItem>()

    /** Told of the whole selection after each change. */
    var selectionListener: ((List<ImageItem>) -> Unit)? = null

    /** Whether an image may change its selection, given whether it is selected now. */
    abstract fun canSelect(isSelected: Boolean): Boolean
}
