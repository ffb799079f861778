package app.viewmodel

import androidx.annotation.StringRes
import com.solvedor.android.R

/**
 * One row of the settings list: a section header or an entry, with its label. EMPTY is the blank
 * last row that opens the debug entries after five taps.
 */
enum class SettingsItemType(@StringRes val labelRes: Int?, val isHeader: Boolean = false) {
    PREFERENCES(R.string.Settings_Label_Preferences, true),
    LANGUAGE(R.string.Settings_Label_Language),
    SUBSCRIPTION(R.string.Subscription_Label_Subscription),
    LEARNING(R.string.Settings_Label_Learning, true),
    DICTIONARY(R.string.Settings_Label_Dictionary),
    VOCABULARY(R.string.Settings_Label_Vocabulary),
    EXERCISES(R.string.Settings_Label_Exercises),
    SUPPORT(R.string.Settings_Label_Support, true),
    REPORT_A_PROBLEM(R.string.Settings_Label_ReportAProblem),
    GIVE_FEEDBACK(R.string.Settings_Label_GiveFeedback),
    FAQ(R.string.Settings_Label_Faq),
    ABOUT(R.string.Settings_Label_About, true),
    TERMS_OF_SERVICE(R.string.label_terms_of_service),
    PRIVACY_POLICY(R.string.label_privacy_policy),
    IMPRESSUM(R.string.Settings_Label_Impressum),
    OTHER(R.string.Settings_Label_Other, true),
    LOG_OUT(R.string.Settings_Label_LogOut),
    DELETE_ACCOUNT(R.string.Settings_Button_DeleteAccount),
    EMPTY(null),
    DEBUG(R.string.Settings_Label_Debug, true),
    TEST_BADGE(R.string.Settings_Label_TestBadge),
    IDS(R.string.settings_ids_label)
}
