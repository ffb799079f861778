/*
 * Toggles one image in the adapter's selectedImages on click, refreshing its row and passing the
 * selection to selectionListener if it is set.
 */
package app.imagepicker

import android.view.View
import imagemodel.ImageItem

class FolderSelectListener(
    private val adapter: ArrayViewHolder,
    private val selected: Boolean,
    private val image: ImageItem,
    private val position: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only used when adding: a selected image is always removed, and an unselected one is
        // added only if canSelect allows it.
        val canSelect = adapter.canSelect(selected)
        if (selected) {
            adapter.selectedImages.remove(image)
            adapter.notifyItemChanged(position)
            adapter.selectionListener?.invoke(adapter.selectedImages)
        } else if (canSelect) {
            adapter.selectedImages.add(image)
            adapter.notifyItemChanged(position)
            adapter.selectionListener?.invoke(adapter.selectedImages)
        }
    }

}
