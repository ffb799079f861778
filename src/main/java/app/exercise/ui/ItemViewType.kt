package app.exercise.ui

/**
 * Row kinds of the exercise lists. The choice adapters use ITEM_TEXT, ITEM_IMAGE and SEPARATOR;
 * ExerciseTextAdapter uses TEXT, GAP and NEW_LINE. A row's RecyclerView view type is its ordinal.
 */
enum class ItemViewType {
    ITEM_TEXT,
    ITEM_IMAGE,
    SEPARATOR,
    TEXT,
    GAP,
    NEW_LINE;

    val viewType: Int
        get() = ordinal
}

/** PlaceItemsFragment compares ExerciseTextAdapter's view types under this name. */
typealias ItemViewType2 = ItemViewType
