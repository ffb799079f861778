package app.practice

import kd.a
import android.content.ComponentCallbacks
import deleteaccount.DeleteAccountViewModel
import app.badges.DrawableImageLoader
import app.badges.GapViewHolder
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import c2.BillingPresenter
import app.onboarding.SessionViewModel
import app.onboarding.register.RegisterPresenter
import app.onboarding2.SocialSignInViewModel
import app.settings.dictionary.DictionaryViewModel
import app.settings.general.GeneralSettingsViewModel
import app.settings.goal.GoalSettingsViewModel
import app.settings.language.SettingsLanguageViewModel
import app.settings.notifications.NotificationSettingsViewModel
import app.settings.profile.ProfileSettingsViewModel
import app.settings.sound.SoundSettingsViewModel
import app.settings.theme.ThemeSettingsViewModel
import app.vocabulary.FlashcardDecksViewModel
import app.wiki.WikiViewModel
import profile.view.ProfileViewModel

/**
 * Each index resolves one dependency from the owner's scope, so one class serves many lazy
 * injection sites that differ only by index.
 */
class KoinDependencyLookup(private val owner: ComponentCallbacks, private val index: Int) :
  () -> Any? {
  /**
   * Indices are tied to their call sites: renumbering or reordering a branch hands a site a
   * different type. Several indices share a type, such as UserManager at 3, 9, 11, 12, 14, 25 and
   * 28, and DrawableImageLoader at 17 and 23.
   */
  override fun invoke(): Any? = when(index) {
    0 -> p8.b_2.c(owner).a(null, PracticeViewModel::class, null)
    1 -> p8.b_2.c(owner).a(
      null, GapViewHolder::class, null
    )
    
    2 -> p8.b_2.c(owner).a(null, SessionViewModel::class, null)
    3 -> p8.b_2.c(owner).a(null, UserManager::class, null)
    // Resolves a plain Boolean by type, with no qualifier to tell Boolean bindings apart.
    4 -> p8.b_2.c(owner).a(
      null, Boolean::class, null
    )
    
    5 -> p8.b_2.c(owner).a(
      null, LanguageManager::class, null
    )
    
    6 -> p8.b_2.c(owner).a(
      null, SocialSignInViewModel::class, null
    )
    
    7 -> p8.b_2.c(owner).a(
      null, RegisterPresenter::class, null
    )
    
    8 -> p8.b_2.c(owner).a(
      null, BillingPresenter::class, null
    )
    
    9 -> p8.b_2.c(owner).a(
      null, UserManager::class, null
    )
    
    10 -> p8.b_2.c(owner).a(
      null, ProfileViewModel::class, null
    )
    
    11 -> p8.b_2.c(owner).a(null, UserManager::class, null)
    12 -> p8.b_2.c(owner).a(
      null, UserManager::class, null
    )
    
    13 -> p8.b_2.c(owner).a(
      null, DeleteAccountViewModel::class, null
    )
    
    14 -> p8.b_2.c(owner).a(null, UserManager::class, null)
    15 -> p8.b_2.c(owner).a(
      null, PreferencesManager::class, null
    )
    
    16 -> p8.b_2.c(owner).a(
      null, DictionaryViewModel::class, null
    )
    
    17 -> p8.b_2.c(owner).a(
      null, DrawableImageLoader::class, null
    )
    
    18 -> p8.b_2.c(owner).a(
      null, GeneralSettingsViewModel::class, null
    )
    
    19 -> p8.b_2.c(owner).a(
      null, GoalSettingsViewModel::class, null
    )
    
    20 -> p8.b_2.c(owner).a(
      null, SettingsLanguageViewModel::class, null
    )
    
    21 -> p8.b_2.c(owner).a(
      null, NotificationSettingsViewModel::class, null
    )
    
    22 -> p8.b_2.c(owner).a(
      null, ProfileSettingsViewModel::class, null
    )
    
    23 -> p8.b_2.c(owner).a(
      null, DrawableImageLoader::class, null
    )
    
    24 -> p8.b_2.c(owner).a(
      null, SoundSettingsViewModel::class, null
    )
    
    25 -> p8.b_2.c(owner).a(
      null, UserManager::class, null
    )
    
    26 -> p8.b_2.c(owner).a(
      null, ThemeSettingsViewModel::class, null
    )
    
    27 -> p8.b_2.c(owner).a(
      null, FlashcardDecksViewModel::class, null
    )
    
    28 -> p8.b_2.c(owner).a(null, UserManager::class, null)
    else -> p8.b_2.c(owner).a(
      null, WikiViewModel::class, null
    )
  }
}
