package app.sections

/**
 * The row types of the section lists: SectionAdapter's rows of a grammar chapter or reading item,
 * and SectionArrayAdapter's header row and table rows. The view type is the ordinal.
 */
enum class SectionViewType {
    LABEL,
    EXAMPLE,
    DESCRIPTION,
    ARRAY,
    EXCEPTION,
    COMMENT,
    IN_LANG_HEADING,
    EXERCISES,
    SIMPLE_ARRAY,
    AUDIO,
    HEADER,
    ITEM;

    fun viewType(): Int = ordinal
}
