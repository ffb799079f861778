/*
 * Grid adapter that mixes group header rows and badge cells in one list, telling them apart by a
 * fixed sentinel id on each item. Header rows use a plain text layout wrapped in a
 * TextCellBinding. Badge cells bind an icon, a title and a click listener, and dim badges that are
 * not earned. The type from getItemViewType decides which holder onCreateViewHolder builds and
 * which cast onBindViewHolder makes.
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
import extensions.hide
import extensions.show
import app.badges.DrawableImageLoader
import app.viewmodel.BadgeItem
import com.solvedor.android.R
import com.solvedor.android.databinding.ItemBadgeBinding
import app.databinding.TextCellBinding
import java.util.UUID

class BadgeGridAdapter(
    val data: ArrayList<BadgeItem>,
    private val imageRepository: DrawableImageLoader,
    private val onItemPressed: (BadgeItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val badge = data[position]
        // An item whose id equals this fixed UUID is a header; any item with a different id
        // renders as a badge cell.
        return if (badge.id == UUID.fromString("123e4567-e89b-12d3-a456-426614174000")) ItemType.HEADER.viewType() else ItemType.ITEM.viewType()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == ItemType.HEADER.viewType()) {
        val view = parent.inflateView(R.layout.item_list_badge_group, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout root itself is the header's text view, so this cast throws if that layout's
        // root is not a TextView.
        val textView = view as TextView
        val binding = TextCellBinding(textView, textView, 0)
        GroupHeaderViewHolder(binding)
    } else {
        val view = parent.inflateView(R.layout.item_list_grid_badge, parent, false)
        // Tracks the first required child view that could not be found
        var missingId = R.id.iv_image
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
        // The title is looked up only after the image is found, so missingId names the first
        // absent view in the exception.
        val tvTitle = if (ivImage != null) {
            missingId = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
        } else {
            null
        }
        if (ivImage == null || tvTitle == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val binding = ItemBadgeBinding(view as LinearLayout, ivImage, tvTitle, 1)
        GridBadgeViewHolder(binding, imageRepository)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the item at this position to pick the matching holder cast.
        if (getItemViewType(position) == ItemType.HEADER.viewType()) {
            val header = (holder as GroupHeaderViewHolder)

            val groupName = data[position].groupName.orEmpty()

            header.binding.apply {
                textView.text = groupName
                // A null group name becomes empty, and an empty name hides the header text.
                if (groupName.isEmpty()) textView.hide() else textView.show()
            }
        } else {
            val header = (holder as GridBadgeViewHolder)
            val badgeItem = data[position]
            header.binding.apply {
                header.imageRepository.loadImage("", badgeItem.newImageUri, ivImage)
                tvTitle.text = badgeItem.title

                // Setting the listener on each bind replaces any earlier one, so a recycled cell
                // reports the item it now shows.
                header.itemView.setOnClickListener(BadgeClickListener(onItemPressed, badgeItem))
                header.imageRepository.loadImage("", badgeItem.newImageUri, ivImage)

                // Earned badges show at full opacity with any tint cleared; other badges are only
                // dimmed to 30% alpha.
                if (badgeItem.earned) {
                    ivImage.alpha = 1.0f
                    ImageViewCompat.setImageTintList(ivImage, null)
                } else {
                    ivImage.alpha = 0.3f
                }
            }
        }
    }
}
