/*
 * Wraps the generated inflate of the log-out binding as a function object, so it can be passed
 * wherever a binding factory is expected.
 */
package settingslogout

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentSettingsLogOutBinding

/**
 * The inflate function of the log-out screen's binding (fragment_settings_log_out).
 */
object SettingsLogOutInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsLogOutBinding {
    /**
     * The three arguments go unchanged to the generated inflate.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsLogOutBinding =
        FragmentSettingsLogOutBinding.inflate(inflater, parent, attachToParent)
}
