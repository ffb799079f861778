/*
 * Holds the thumbnail, name and count views of one folder row, looked up once so binding avoids
 * repeated searches; requireViewById throws if the layout lacks any of these ids.
 */
package app.imagepicker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvedor.android.R.id as ImageViewIds

class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.requireViewById<ImageView>(ImageViewIds.image)

    val nameView: TextView = itemView.requireViewById<TextView>(ImageViewIds.tv_name)

    val numberView: TextView = itemView.requireViewById<TextView>(ImageViewIds.tv_number)

}
