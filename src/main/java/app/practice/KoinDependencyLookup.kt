/*
 * Resolves one dependency from the Koin container reachable through an Android component, with the
 * type picked by an integer index fixed at construction. Each call to invoke repeats the lookup
 * through owner.getKoin() and returns it as Any?, so the caller must cast to the type its index
 * maps to. Several indexes share a type: UserManager answers 3, 9, 11, 12, 14, 25 and 28, and
 * DrawableImageLoader answers 17 and 23.
 */
package app.practice

import android.content.ComponentCallbacks
import deleteaccount.DeleteAccountViewModel
import app.badges.DrawableImageLoader
import app.badges.LanguageManager
import app.badges.PreferencesManager
import app.badges.UserManager
import c2.BillingPresenter
import app.onboarding.SessionViewModel
import app.onboarding.register.RegisterPresenter
import app.onboarding2.SocialSignInViewModel
import app.settings.dictionary.DictionaryViewModel
import app.settings.language.SettingsLanguageViewModel
import app.vocabulary.FlashcardDecksViewModel
import app.wiki.WikiViewModel
import profile.view.ProfileViewModel
import org.koin.android.ext.android.getKoin

/**
 * Nothing is cached here, so whether repeated calls yield the same instance depends on how each
 * type is declared in the container.
 */
class KoinDependencyLookup(private val owner: ComponentCallbacks, private val index: Int) :
  () -> Any? {
  /**
   * The two nulls mean no qualifier and no parameters, so each index resolves the default
   * definition of its type.
   */
  override fun invoke(): Any? = when(index) {
    0 -> owner.getKoin().get(PracticeViewModel::class, null, null)
    2 -> owner.getKoin().get(SessionViewModel::class, null, null)
    3 -> owner.getKoin().get(UserManager::class, null, null)
    // Index 4 resolves a plain Boolean definition, the same type BaseActivity injects as isTablet.
    4 -> owner.getKoin().get(
      Boolean::class, null, null
    )
    
    5 -> owner.getKoin().get(
      LanguageManager::class, null, null
    )
    
    6 -> owner.getKoin().get(
      SocialSignInViewModel::class, null, null
    )
    
    7 -> owner.getKoin().get(
      RegisterPresenter::class, null, null
    )
    
    8 -> owner.getKoin().get(
      BillingPresenter::class, null, null
    )
    
    9 -> owner.getKoin().get(
      UserManager::class, null, null
    )
    
    10 -> owner.getKoin().get(
      ProfileViewModel::class, null, null
    )
    
    11 -> owner.getKoin().get(UserManager::class, null, null)
    12 -> owner.getKoin().get(
      UserManager::class, null, null
    )
    
    13 -> owner.getKoin().get(
      DeleteAccountViewModel::class, null, null
    )
    
    14 -> owner.getKoin().get(UserManager::class, null, null)
    15 -> owner.getKoin().get(
      PreferencesManager::class, null, null
    )
    
    16 -> owner.getKoin().get(
      DictionaryViewModel::class, null, null
    )
    
    17 -> owner.getKoin().get(
      DrawableImageLoader::class, null, null
    )
    
    20 -> owner.getKoin().get(
      SettingsLanguageViewModel::class, null, null
    )
    
    23 -> owner.getKoin().get(
      DrawableImageLoader::class, null, null
    )
    
    25 -> owner.getKoin().get(
      UserManager::class, null, null
    )
    
    27 -> owner.getKoin().get(
      FlashcardDecksViewModel::class, null, null
    )
    
    // Index 28 is the last explicit case; any other index, such as 1, 18, 21 or -1, falls through
    // to WikiViewModel.
    28 -> owner.getKoin().get(UserManager::class, null, null)
    else -> owner.getKoin().get(
      WikiViewModel::class, null, null
    )
  }
}
