/*
 * Wraps the generated inflate of the exercise settings binding as a function object, so it can be
 * passed wherever a binding factory is expected.
 */
package settingsexercises

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentSettingsExercisesBinding

/**
 * The inflate function of the exercise settings screen's binding (fragment_settings_exercises).
 */
object SettingsExercisesInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsExercisesBinding {
    /**
     * The three arguments go unchanged to the generated inflate.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsExercisesBinding =
        FragmentSettingsExercisesBinding.inflate(inflater, parent, attachToParent)
}
