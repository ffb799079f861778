package app.imagepicker

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.ImageViewIds

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById<ImageView>(ImageViewIds.image_view)

    val alphaView: View = itemView.findViewById<View>(ImageViewIds.view_alpha)

    val fileTypeView: TextView = itemView.findViewById<TextView>(ImageViewIds.ef_item_file_type_indicator)

    /**
     * Null when the item root is not a FrameLayout, since as? yields null instead of throwing.
     */
    val frameLayout: FrameLayout? = itemView as? FrameLayout

}
