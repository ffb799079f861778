/*
 * Holds a badge row's binding plus the image loader the list adapter uses to load its icon.
 */
package badge.adapter

import androidx.recyclerview.widget.RecyclerView
import app.badges.DrawableImageLoader
import com.solvedor.android.databinding.ItemBadgeBinding

internal class BadgeListViewHolder(
    val binding: ItemBadgeBinding,
    val imageRepository: DrawableImageLoader
) : RecyclerView.ViewHolder(binding.root)
