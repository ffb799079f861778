package settingsvocabulary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ScrollSwitchBinding
import com.solvedor.android.R

/**
 * Builds the vocabulary settings binding from fragment_settings_vocabulary: the scroll view and its
 * one switch. A missing switch throws, naming its id.
 */
object SettingsVocabularyInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScrollSwitchBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScrollSwitchBinding {
        val root = inflater.inflate(R.layout.fragment_settings_vocabulary, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val switchView = ViewBindings.findChildViewById<SwitchCompat>(root, R.id.sw_sound_deck_finished)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.sw_sound_deck_finished))
        return ScrollSwitchBinding(root as ScrollView, switchView)
    }
}
