package badges

import androidx.recyclerview.widget.GridLayoutManager
import com.solvedor.android.ui.badge.list.BadgeListFragment
import java.util.UUID

class BadgeSpanSizeLookup(val fragment: BadgeListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // position must be a valid index into the adapter's current data.
        val item = fragment.gridData[position]
        // The item with this fixed id spans 3 grid columns; every other item takes one column.
        return if (item.badgeId == UUID.fromString("123e4567-e89b-12d3-a456-426614174000")) 3 else 1
    }
}
