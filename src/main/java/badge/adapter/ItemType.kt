package badge.adapter

/**
 * The two kinds of rows in the badge grid: a group's header and a badge cell.
 */
enum class ItemType {
    HEADER,
    ITEM;

    /** The RecyclerView view type of this kind of row. */
    fun viewType(): Int = ordinal
}
