/*
 * Opens the language bottom sheet from the settings screen's rows. Mode 0 hands the pick to the
 * app-language branch of SettingsLanguageCallback, and other modes hand it to its
 * notification-language branch. Both open the sheet with the APP_LANGUAGE type and the same tag,
 * so only the callback mode differs.
 */
package app.settings.language

import android.view.View
import com.solvedor.android.ui.settings.language.SettingsLanguageFragment
import app.languages.LanguageSheetType
import app.languages.LanguagesBottomSheetDialog

class SettingsLanguageClickListener(
    val fragment: SettingsLanguageFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.mode) {
            0 -> {
                LanguagesBottomSheetDialog(
                    LanguageSheetType.APP_LANGUAGE,
                    null,
                    SettingsLanguageCallback(
                        fragment = this.fragment,
                        mode = 0,
                    ),
                ).show(
                    fragment.childFragmentManager,
                    "LanguagesBottomSheetDialog",
                )
            }
            else -> {
                LanguagesBottomSheetDialog(
                    LanguageSheetType.APP_LANGUAGE,
                    null,
                    SettingsLanguageCallback(
                        fragment = this.fragment,
                        mode = 1,
                    ),
                ).show(
                    fragment.childFragmentManager,
                    "LanguagesBottomSheetDialog",
                )
            }
        }
    }
}
