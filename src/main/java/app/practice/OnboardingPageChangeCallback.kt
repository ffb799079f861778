package app.practice

import androidx.core.text.TextUtilsCompat
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnboardingBinding
import app.touch.SwipeDirection
import extensions.hide
import com.solvedor.android.ui.onboarding.OnboardingActivity
import com.solvedor.android.ui.onboarding.card.OnboardingCard
import java.util.Locale

/**
 * Callback implementation for handling page changes in the onboarding process.
 *
 * This class extends [ViewPager2.OnPageChangeCallback] to control the visibility of the tab layout
 * and the continue button based on the currently selected onboarding card.
 *
 * @param activity The [OnboardingActivity] instance that this callback will operate within.
 */
class OnboardingPageChangeCallback(private val activity: OnboardingActivity) :
  ViewPager2.OnPageChangeCallback() {
  
  /**
   * Called when the selected page changes.
   *
   * This method determines whether to show or hide the tab layout and the continue button
   * based on which page is currently selected.
   *
   * @param position The index of the page that has been selected.
   */
  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    
    // The touch listener is created on first use.
    activity.touchListener.direction = (
      when(position) {
        OnboardingCard.WELCOME.position, OnboardingCard.LESSONS.position, OnboardingCard.FLASHCARDS.position, OnboardingCard.GRAMMAR.position -> SwipeDirection.ALL
        
        OnboardingCard.LEVEL_SURVEY.position, OnboardingCard.LEVEL_CHOOSER.position, OnboardingCard.MOTIVATIONS.position, OnboardingCard.DAILY_GOAL.position, OnboardingCard.DAILY_STREAK.position, OnboardingCard.COURSE_LOADER.position, OnboardingCard.ACCOUNT_CREATION.position, OnboardingCard.ACCOUNT_LOGIN.position -> {
          activity.viewModel
          // Layout direction 0 is left-to-right.
          if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 0) {
            SwipeDirection.LEFT
          } else {
            SwipeDirection.RIGHT
          }
        }
        
        else -> SwipeDirection.NONE
      }
    )
    
    // On answer cards the continue button shows only once a choice exists: a selected goal, at
    // least one motivation, or a daily goal setting.
    when(position) {
      // Account cards hide the button but leave the tabs as they are.
      OnboardingCard.ACCOUNT_CREATION.position, OnboardingCard.ACCOUNT_LOGIN.position -> {
        activity.hideContinueButton()
      }
      
      OnboardingCard.LEVEL_SURVEY.position -> {
        activity.selectedGoal?.let {
          activity.showContinueButton()
        } ?: activity.hideContinueButton()
        activity.hideTabs()
      }
      
      OnboardingCard.MOTIVATIONS.position -> {
        with(activity) {
          if(selectedItems.isNotEmpty()) {
            showContinueButton()
          } else {
            hideContinueButton()
          }
          hideTabs()
        }
      }
      
      OnboardingCard.DAILY_GOAL.position -> {
        activity.dailyGoalSetting?.let {
          activity.showContinueButton()
        } ?: activity.hideContinueButton()
        activity.hideTabs()
      }
      
      // These cards always show the button and leave the tabs visible.
      OnboardingCard.LEVEL_CHOOSER.position, OnboardingCard.DAILY_STREAK.position, OnboardingCard.COURSE_LOADER.position -> {
        activity.showContinueButton()
      }
      
      OnboardingCard.START_JOURNEY.position -> {
        activity.showContinueButton()
        activity.hideTabs()
      }
      
      else -> {
        with(activity) {
          hideContinueButton()
          (binding as OnboardingBinding).tlTabs.hide()
        }
      }
    }
  }
}
