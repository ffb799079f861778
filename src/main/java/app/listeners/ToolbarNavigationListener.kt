/*
 * Sets toolbar icons and titles whenever a NavController reaches a new destination, with code,
 * fixed at construction, choosing the branch. obj is cast to the type that branch expects on every
 * call, so a listener built with a mismatched obj fails with ClassCastException on the first
 * destination change. In the three activity branches the toolbar is reached through the activity's
 * binding, cast to that activity's toolbar binding type; the settings branch works on the toolbar
 * directly. Only the destination ID is consulted; navController and bundle1 are ignored.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.viewbinding.ViewBinding
import app.databinding.ToolbarContentBinding
import app.databinding.ToolbarLayoutBinding
import app.databinding.ToolbarPageBinding
import com.solvedor.android.R
import com.solvedor.android.ui.authorization.AuthorizationActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import com.google.android.material.appbar.MaterialToolbar

/**
 * Updates the toolbar when the navigation destination changes. [code] selects what [obj] is:
 * 0 an [AuthorizationActivity], 1 a [FlashcardDeckActivity], 2 a [FlashcardDeckCardActivity],
 * anything else the settings [MaterialToolbar].
 */
class ToolbarNavigationListener(@JvmField val obj: Any?, @JvmField val code: Int) :
    NavController.OnDestinationChangedListener {

    /**
     * Every path sets the navigation icon, so no icon carries over from the previous destination;
     * titles stay as they were for code 0 and for unlisted settings destinations.
     */
    override fun onDestinationChanged(
        navController: NavController,
        navDestination: NavDestination,
        bundle1: Bundle?
    ) {
        val i: Int = this.code

        // Codes are tested as 0, then 1, then 2, then anything else, so an unlisted value such as
        // 5 or -1 lands in the settings branch.
        if (i != 0) {
            if (i == 1) {
                val flashcardDeckActivity: FlashcardDeckActivity =
                    obj as FlashcardDeckActivity
                val binding2: ViewBinding? =
                    flashcardDeckActivity.binding
                (binding2 as ToolbarContentBinding).toolbar.setNavigationIcon(
                    R.drawable.ic_arrow_back
                )
                // On flashcardDeckFragment the title is the deck's outLangName; every other
                // destination shows inLangName, while the back arrow above applies to both.
                if (navDestination.id == R.id.flashcardDeckFragment) {
                    val binding5: ViewBinding? =
                        flashcardDeckActivity.binding
                    (binding5 as ToolbarContentBinding).toolbar.title =
                        flashcardDeckActivity.flashcardDeck.outLangName
                } else {
                    val binding4: ViewBinding? =
                        flashcardDeckActivity.binding
                    (binding4 as ToolbarContentBinding).toolbar.title =
                        flashcardDeckActivity.flashcardDeck.inLangName
                }
            } else if (i != 2) {
                // Here obj is the toolbar itself, so no binding cast is involved.
                val materialToolbar1: MaterialToolbar = obj as MaterialToolbar
                val idsFragment: Int = navDestination.id
                // idsFragment is tested before the when, giving it settings_ids_label and a back
                // arrow.
                if (idsFragment != R.id.idsFragment) {
                    when (idsFragment) {
                        R.id.settingsDeleteAccountFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Button_DeleteAccount)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        R.id.settingsDictionaryFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_Dictionary)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        R.id.settingsExercisesFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_Exercises)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        // settingsFragment is the only settings destination that gets the close
                        // icon; every other listed settings screen gets the back arrow.
                        R.id.settingsFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_Settings)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_close)
                        }
                        R.id.settingsLanguageFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_Language)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        R.id.settingsLogOutFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_LogOut)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        R.id.settingsSubscriptionFragment -> {
                            materialToolbar1.setTitle(R.string.Subscription_Label_Subscription)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        R.id.settingsVocabularyFragment -> {
                            materialToolbar1.setTitle(R.string.Settings_Label_Vocabulary)
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                        else -> {
                            // An unlisted destination gets the back arrow but keeps whatever title
                            // the toolbar already showed.
                            materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                        }
                    }
                } else {
                    materialToolbar1.setTitle(R.string.settings_ids_label)
                    materialToolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
                }
            } else {
                val flashcardDeckCardActivity: FlashcardDeckCardActivity =
                    obj as FlashcardDeckCardActivity
                // On flashcardCardFragment the close icon is shown; other destinations clear both
                // icon and title.
                if (navDestination.id == R.id.flashcardCardFragment) {
                    val binding3: ViewBinding? =
                        flashcardDeckCardActivity.binding
                    (binding3 as ToolbarPageBinding).toolbar.setNavigationIcon(
                        R.drawable.ic_close
                    )
                    // A null inLangName becomes an empty title, so for a deck without one the
                    // title shows nothing rather than failing.
                    var str1: String? = flashcardDeckCardActivity.flashcardDeck.inLangName
                    if (str1 == null) {
                        str1 = ""
                    }
                    // The title is set on the activity, not on the toolbar view directly.
                    flashcardDeckCardActivity.title = str1
                } else {
                    val binding2: ViewBinding? =
                        flashcardDeckCardActivity.binding
                    (binding2 as ToolbarPageBinding).toolbar.setNavigationIcon(null)
                    flashcardDeckCardActivity.title = ""
                }
            }
        } else {
            val authorizationActivity: AuthorizationActivity =
                obj as AuthorizationActivity
            // Only loginFragment gets the close icon; every other authorization destination gets
            // the back arrow, and this branch never touches the title.
            if (navDestination.id == R.id.loginFragment) {
                val binding: ViewBinding? =
                    authorizationActivity.binding
                (binding as ToolbarLayoutBinding).toolbar.setNavigationIcon(
                    R.drawable.ic_close
                )
            } else {
                val binding2: ViewBinding? =
                    authorizationActivity.binding
                (binding2 as ToolbarLayoutBinding).toolbar.setNavigationIcon(
                    R.drawable.ic_arrow_back
                )
            }
        }
    }
}
