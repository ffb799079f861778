/*
 * Presenter that adds only the LanguageManager, which ExercisesFragment reads to pick tag
 * translations.
 */
package app.exercises

import app.badges.LanguageManager
import ui.base.BasePresenter

class ExercisesPresenter internal constructor(
        val languageManager: LanguageManager
) : BasePresenter() {
}
