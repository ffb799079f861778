/*
 * Base adapter that keeps a context and an image loader, and builds one LayoutInflater from that
 * context for subclasses to inflate rows.
 */
package app.imagepicker

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.imageloader.ImageLoader

abstract class ImageAdapterBase(val context: Context, val imageLoader: ImageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

}
