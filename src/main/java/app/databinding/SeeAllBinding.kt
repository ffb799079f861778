package app.databinding

/** A table section with its see-all action (item_list_section_array / _simple_array). */
typealias SeeAllBinding = app.databinding.SectionRecyclerBinding
