/*
 * Builds a three-column grid of badges from a list passed in the fragment arguments. The list is
 * sorted with the primary and then the secondary sort selector. A header item is then inserted
 * ahead of each run of badges that share a groupId. The result is copied into gridData, which the
 * adapter reads directly. The screen view is logged to analytics each time the fragment resumes.
 */
package com.solvedor.android.ui.badge.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.badges.DrawableImageLoader
import app.viewmodel.BadgeItem
import badge.adapter.BadgeGridAdapter
import badges.BadgePrimarySortSelector
import badges.BadgeSecondarySortSelector
import badges.BadgeSpanSizeLookup
import com.solvedor.android.databinding.FragmentBadgeListBinding
import app.ui.actions.CallbackLambda
import org.koin.android.ext.android.inject
import java.util.UUID
import ui.base.BaseFragment

class BadgeListFragment : BaseFragment<FragmentBadgeListBinding>(FragmentBadgeListBinding::inflate) {

    private val imageLoader by inject<DrawableImageLoader>()

    lateinit var badgesGridAdapter: BadgeGridAdapter
    /** The grid adapter's list: headers and badges in display order. */
    val gridData = arrayListOf<BadgeItem>()

    override fun onResume() {
        super.onResume()
        analytics.logScreenEvent("badges_screen", "BadgeListFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the list argument the method returns before badgesGridAdapter is assigned. Any
        // later read of that lateinit property would then throw.
        val badgeList = arguments?.getParcelableArrayList<BadgeItem>("extra-badge-list") ?: return

        // The adapter is given gridData itself, not a copy. Later clear/addAll calls on gridData
        // therefore change what the adapter shows, followed by notifyDataSetChanged.
        badgesGridAdapter = BadgeGridAdapter(gridData, imageLoader) { CallbackLambda(this, 2)(it) }

        // The sort only sets the order. Headers come from extendList, which starts a new group
        // wherever groupId changes between neighbouring items. A group whose badges are not
        // adjacent after sorting gets one header per run.
        val dataFilteredAndSorted = extendList(badgeList.sortedWith(compareBy(BadgePrimarySortSelector, BadgeSecondarySortSelector)).toMutableList())

        binding?.let { binding ->
            binding.rvBadges.layoutManager = GridLayoutManager(requireActivity(), 3).apply {
                spanSizeLookup = BadgeSpanSizeLookup(this@BadgeListFragment)
            }
            binding.rvBadges.adapter = badgesGridAdapter

            // Refilling in place, rather than assigning a new list, keeps the adapter and gridData
            // pointing at the same instance.
            gridData.run {
                clear()
                addAll(dataFilteredAndSorted)
            }
            badgesGridAdapter.notifyDataSetChanged()
        }
    }

    // Inserts a group header before the first badge of each group
    private fun extendList(list: MutableList<BadgeItem>): MutableList<BadgeItem> {

        var dataFilteredAndSorted: ArrayList<BadgeItem> = ArrayList()

        // Trace with groups A, A, B. Index 0 adds header A and A0; the next item has the same
        // group, so no header follows. Index 1 is not last, and its group differs from the next
        // item, so it adds A1 and then header B. Index 2 is last, so it only adds B. The result is
        // hA, A0, A1, hB, B. A one-item list gives a header plus the item, and an empty list gives
        // an empty result.
        list.forEachIndexed { index, _ ->
            if (index == 0) {
                addGroupHeader(dataFilteredAndSorted, list[index])
                dataFilteredAndSorted.add(list[index])
                if (index + 1 < list.size && list[index].groupId != list[index + 1].groupId) {
                    addGroupHeader(dataFilteredAndSorted, list[index + 1])
                }
            } else if (index + 1 == list.size && list[index].groupId != list[index - 1].groupId) {
                dataFilteredAndSorted.add(list[index])
            } else if (index + 1 == list.size && list[index].groupId == list[index - 1].groupId) {
                dataFilteredAndSorted.add(list[index])
            } else if (list[index].groupId != list[index + 1].groupId) {
                dataFilteredAndSorted.add(list[index])
                addGroupHeader(dataFilteredAndSorted, list[index + 1])
            } else {
                dataFilteredAndSorted.add(list[index])
            }
        }

        return dataFilteredAndSorted
    }

    /**
     * A header is a BadgeItem that copies groupId, groupName (empty when null) and groupOrder from
     * the first badge of its group. Its other fields are null, false or -1. Every header has the
     * same fixed UUID, so the id does not tell headers apart.
     */
    fun addGroupHeader(dataFilteredAndSorted: ArrayList<BadgeItem>, item: BadgeItem) {
        val header = BadgeItem(
            UUID.fromString("123e4567-e89b-12d3-a456-426614174000"),
            item.groupId,
            item.groupName ?: "",
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            -1,
            item.groupOrder
        )
        dataFilteredAndSorted.add(header)
    }
}
