/*
 * Holds a grid badge cell's binding and the image loader used when binding its icon.
 */
package badge.adapter

import androidx.recyclerview.widget.RecyclerView
import app.badges.DrawableImageLoader
import com.solvedor.android.databinding.ItemBadgeBinding

internal class GridBadgeViewHolder(val binding: ItemBadgeBinding, val imageRepository: DrawableImageLoader) : RecyclerView.ViewHolder(binding.root)
