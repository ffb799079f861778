/*
 * Caches the image, alpha and file-type indicator views of one image row, found by id at
 * construction, which throws if any of them is missing.
 */
package app.imagepicker

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.R.id as ImageViewIds

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.requireViewById<ImageView>(ImageViewIds.image_view)

    val alphaView: View = itemView.requireViewById<View>(ImageViewIds.view_alpha)

    val fileTypeView: TextView = itemView.requireViewById<TextView>(ImageViewIds.ef_item_file_type_indicator)

    /**
     * Null when the row's root view is not a FrameLayout.
     */
    val frameLayout: FrameLayout? = itemView as? FrameLayout

}
