package databinding

/** The language settings binding (layout fragment_settings_language). */
typealias FragmentSettingsLanguageBinding = com.solvedor.android.databinding.FragmentSettingsLanguageBinding
