/*
 * Handles a tap on one of three goal options by hiding progressView, showing both icons, revealing
 * the activity's continue button and storing a goal index in the activity's selectedGoal. Type 0
 * stores 0, type 1 stores 1, and any other type stores 2.
 */
package app.onboarding

import android.view.View
import android.widget.ImageView
import util.ViewUtils

class StepClickListener(
    private val progressView: ImageView,
    private val firstIcon: ImageView,
    private val secondIcon: ImageView,
    private val fragment: OnboardingFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when(type){
                0 -> {
                    // The click acts only while progressView is not VISIBLE. Because it is then
                    // set to INVISIBLE rather than VISIBLE, later taps pass this check again and
                    // can change the stored goal.
                    if(progressView.visibility != View.VISIBLE) {
                        ViewUtils.setInvisible(progressView)
                        ViewUtils.setVisible(firstIcon)
                        ViewUtils.setVisible(secondIcon)

                        onboardingActivity.showContinueButton()
                        onboardingActivity.selectedGoal = 0
                    }
                }

                1 -> {
                    if(progressView.visibility != View.VISIBLE) {
                        ViewUtils.setInvisible(progressView)
                        ViewUtils.setVisible(firstIcon)
                        ViewUtils.setVisible(secondIcon)

                        onboardingActivity.showContinueButton()
                        onboardingActivity.selectedGoal = 1
                    }
                }

                else ->{
                    // This branch differs from the two above only in the goal value it stores.
                    if(progressView.visibility != View.VISIBLE) {
                        ViewUtils.setInvisible(progressView)
                        ViewUtils.setVisible(firstIcon)
                        ViewUtils.setVisible(secondIcon)

                        onboardingActivity.showContinueButton()
                        onboardingActivity.selectedGoal = 2
                    }
                }
            }
        }
    }
}
