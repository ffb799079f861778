package databinding

/** The delete-account settings binding (layout fragment_settings_delete_account). */
typealias FragmentSettingsDeleteAccountBinding = com.solvedor.android.databinding.FragmentSettingsDeleteAccountBinding
