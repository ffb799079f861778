package app.databinding

/** The choice exercise's binding (layout fragment_choice). */
typealias ChoiceBinding = com.solvedor.android.databinding.FragmentChoiceBinding
