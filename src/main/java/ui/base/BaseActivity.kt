/*
 * Base for the app's screens. attachBaseContext runs first and applies the translation language's
 * locale and layout direction. onCreate then inflates the subclass binding, shows it and locks
 * non-tablets to portrait. Between onStart and onStop the activity is the badge listener, and each
 * reached badge opens its own screen.
 */
package ui.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActivityNavigator
import androidx.viewbinding.ViewBinding
import app.badges.AnalyticsTracker
import app.badges.BadgeListener
import app.badges.BadgeManager as BadgesRepository
import com.solvedor.android.data.model.Badge
import app.badges.LanguageManager
import app.badges.UserCache
import org.koin.android.ext.android.inject
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), BadgeListener {
  /**
   * Set only in onCreate; reading binding earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var viewBinding: ViewBinding
  // Open, so that a screen can narrow it to its own binding class.
  open val binding: ViewBinding
    get() = viewBinding
  
  val isTablet: Boolean by inject()
  val localeManager: LanguageManager by inject()
  val navigator: AnalyticsTracker by inject()
  val gamificationManager: BadgesRepository by inject()
  val userCache: UserCache by inject()
  
  abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding
  
  final override fun attachBaseContext(newBase: Context) {
    // Also made the JVM default, so Locale.getDefault() checks elsewhere, such as the onboarding
    // swipe direction test, see the same language.
    val locale: Locale = Locale(this.localeManager.getTranslationLanguageCode())
    Locale.setDefault(locale)
    val context: Context
    // From API 24 the context returned by createConfigurationContext is passed on. Below that,
    // newBase itself is passed on after setLocale and setLayoutDirection are applied to its
    // configuration object.
    if(Build.VERSION.SDK_INT >= 24) {
      val configuration = newBase.resources.configuration
      configuration.setLocale(locale)
      configuration.setLayoutDirection(locale)
      context = newBase.createConfigurationContext(configuration)
    } else {
      val config = newBase.resources.configuration
      config.setLocale(locale)
      config.setLayoutDirection(locale)
      newBase.createConfigurationContext(config)
      context = newBase
    }
    
    super.attachBaseContext(context)
  }
  
  override fun finish() {
    super.finish()
    // Must follow super.finish() so the pop transition overrides the one finish would use.
    ActivityNavigator.applyPopAnimationsToPendingTransition(this)
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Assigned before setContentView because the binding getter reads this field.
    this.viewBinding = this.inflateBinding(this.layoutInflater)
    this.setContentView(this.binding.root)
    if(!this.isTablet) {
      // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
      this.requestedOrientation = 1
    }
    
  }
  
  override fun onStart() {
    super.onStart()
    // Replaces any earlier listener; the next activity's onStart usually runs before the previous
    // one's onStop, which is why onStop checks identity.
    this.gamificationManager.badgeListener = this
  }
  
  override fun onStop() {
    // Cleared only if this activity is still the one registered.
    if(this.gamificationManager.badgeListener === this) {
      this.gamificationManager.badgeListener = null
    }
    super.onStop()
  }
  
  /**
   * A newly reached badge is shown on its own screen over this one.
   */
  override fun displayBadge(badge: Badge) {
    // The target is named by a string, so renaming that class breaks this only at runtime.
    startActivity(Intent().setClassName(this, "com.solvedor.android.ui.badge.new_.NewBadgeActivity").putExtra("extra-badge", badge))
  }
  
  companion object {
    /**
     * Default for PresenterActivity's constructor argument.
     */
    const val DEFAULT_FLAGS = 0
  }
}
