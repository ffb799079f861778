/*
 * Adapter for a list with a single row type. Each row inflates one layout and checks that its
 * image and title views exist. Binding sets the badge title, icon, click callback and earned
 * state. Holders carry the image loader, so binding can load the badge icon into the row.
 */
package badge.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.inflate as inflateView
import app.home2.HomeActionLambda
import app.badges.DrawableImageLoader
import app.viewmodel.BadgeItem
import com.solvedor.android.R
import com.solvedor.android.databinding.ItemBadgeBinding

class BadgeListAdapter(
    private val data: List<BadgeItem>,
    private val imageRepository: DrawableImageLoader,
    private val onItemPressed: HomeActionLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.item_list_badge, parent, false)
        // Tracks the first required child view that could not be found
        var missingId = R.id.iv_image
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        // Views are checked in order, image then title, so missingId holds the first absent view
        // when the exception below is thrown.
        if (ivImage != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (tvTitle != null) {
                // The layout root must be a LinearLayout or this cast throws.
                val binding = ItemBadgeBinding(view as LinearLayout, ivImage, tvTitle, 0)
                return BadgeListViewHolder(binding, imageRepository = imageRepository)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as BadgeListViewHolder)
        val badgeViewModel = data[position]
        viewHolder.binding.apply {
            tvTitle.text = badgeViewModel.title
            // Each bind sets a fresh listener holding this position's item, replacing whatever a
            // recycled row had.
            viewHolder.itemView.setOnClickListener(
                BadgeClickListener(
                    onItemPressed = onItemPressed,
                    badgeViewModel = badgeViewModel
                )
            )
            val ivImage = this.ivImage
            viewHolder.imageRepository.loadImage("", badgeViewModel.newImageUri, ivImage)

            // Unearned badges keep their current tint and only drop to 30% opacity.
            if (badgeViewModel.earned) {
                ivImage.alpha = 1.0f
                ImageViewCompat.setImageTintList(ivImage, null)
            } else {
                ivImage.alpha = 0.3f
            }
        }
    }
}
