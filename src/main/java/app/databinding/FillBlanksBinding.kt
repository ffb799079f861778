package app.databinding

/** The fill-the-blanks exercise's binding (layout fragment_fill_blanks). */
typealias FillBlanksBinding = com.solvedor.android.databinding.FragmentFillBlanksBinding
