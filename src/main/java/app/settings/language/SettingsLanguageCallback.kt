/*
 * Handles the language picked in the bottom sheet, and a null pick does nothing in any mode. Mode
 * 0 sets the app language: it stores the symbol, ends the host activity with result 2453 and
 * recreates it. Other modes set the notification language. For signed-in users it goes to the
 * server first, then into preferences and the on-screen label.
 */
package app.settings.language

import com.solvedor.android.data.model.Language
import com.solvedor.android.ui.settings.language.SettingsLanguageFragment
import io.reactivex.rxjava3.kotlin.addTo
import app.rx.wrap as applySchedulers

class SettingsLanguageCallback(
    val fragment: SettingsLanguageFragment,
    val mode: Int,
) : (Language?) -> Unit {
    override fun invoke(language: Language?) {
        when (this.mode) {
            0 -> {
                val selectedLanguage = language ?: return

                val presenter = fragment.getPresenter()
                presenter.preferencesManager.putString2(
                    "key-app-language",
                    selectedLanguage.localizedSymbol,
                )

                // The preference is written before the activity is finished and recreated.
                // setResult has to come before finish for the result to reach the caller.
                fragment.activity?.let { activity ->
                    activity.setResult(2453)
                    activity.finish()
                }

                fragment
                    .requireActivity()
                    .recreate()
            }
            else -> {
                val selectedLanguage = language ?: return
                val presenter = fragment.getPresenter()

                val userManager = presenter.userManager
                // Signed-in users send the change to the server; once it is accepted the language
                // is stored and the label updated.
                if (userManager.hasUserId()) {
                    presenter.usersService
                        .setNotificationsLanguage(
                            userManager.getUserId(),
                            selectedLanguage,
                        )
                        .applySchedulers()
                        .doOnSubscribe(
                            LanguageSettingsConsumer(
                                presenter,
                                0,
                            ),
                        )
                        .subscribe(
                            {
                                // Runs only on success. A failed request goes to consumer mode 1,
                                // which stores nothing, so the saved language and the label stay
                                // as they were.
                                presenter.preferencesManager.putString2("key-notification-language", selectedLanguage.localizedSymbol)
                                (presenter.view as? SettingsLanguageFragment)?.binding?.currentLanguage?.text = presenter.getCurrentLanguageName()
                            },
                            LanguageSettingsConsumer(
                                presenter,
                                1,
                            ),
                        )
                        .addTo(
                            presenter.disposables,
                        )
                } else {
                    // Signed-out users have nothing to send, so the choice is saved and shown at
                    // once.
                    presenter.preferencesManager.putString2(
                        "key-notification-language",
                        selectedLanguage.localizedSymbol,
                    )

                    (presenter.view as? SettingsLanguageFragment)?.let { settingsFragment ->
                        settingsFragment
                            .binding
                            ?.currentLanguage
                            ?.text = settingsFragment.getPresenter().getCurrentLanguageName()
                    }
                }
            }
        }
    }
}
