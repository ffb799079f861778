package databinding

/** The summary binding (layout fragment_summary). */
typealias FragmentSummaryBinding = com.solvedor.android.databinding.FragmentSummaryBinding
