package app.imagepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.ImageViewIds

/**
 * Child views are looked up once here so each bind skips findViewById.
 */
class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById<ImageView>(ImageViewIds.image)

    val nameView: TextView = itemView.findViewById<TextView>(ImageViewIds.tv_name)

    val numberView: TextView = itemView.findViewById<TextView>(ImageViewIds.tv_number)

}
