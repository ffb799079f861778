/*
 * Shows one row per folder: onCreateViewHolder inflates the folder item layout into a
 * FolderViewHolder, and onBindViewHolder fills it from the folder at that position, loading the
 * folder's first image as the thumbnail and wiring a click listener.
 */
package app.imagepicker

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ViewClickListener
import exercise.view.CallbackLambda
import com.esafirm.imagepicker.features.imageloader.ImageLoader
import com.esafirm.imagepicker.features.imageloader.ImageType
import com.esafirm.imagepicker.model.Folder as FolderItem
import com.solvedor.android.R.layout as LayoutIds

class FolderAdapter(
    context: Context,
    imageLoader: ImageLoader,
    val folderClickListener: CallbackLambda,
) : ImageAdapterBase(context, imageLoader) {

    /**
     * This list is public and mutable, and the item count follows its size, but the adapter does
     * not notify itself when the list changes.
     */
    val folders = ArrayList<FolderItem>()

    override fun getItemCount() = folders.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was created by onCreateViewHolder.
        holder as FolderViewHolder
        // getOrNull leaves a row at an out-of-range position unbound, and each folder needs at
        // least one image, since first() throws on an empty list.
        folders.getOrNull(position)?.run {
            imageLoader.loadImage(images.first(), holder.imageView, ImageType.FOLDER)
            holder.nameView.text = folderName
            holder.numberView.text = images.size.toString()
            holder.itemView.setOnClickListener(ViewClickListener(29, this@FolderAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderViewHolder(inflater.inflate(LayoutIds.ef_imagepicker_item_folder, parent, false))
    }



}
