/*
 * Runs the work for one onboarding step when invoked as a no-argument callback, with kind choosing
 * the step. Kind 0 stores the selected daily goal on the owner's activity, requests notification
 * permission on Android 13 and later, then shows the continue button. Any other kind copies the
 * selected motivation ids into the activity and shows the continue button only while at least one
 * motivation is selected.
 */
package app.onboarding

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import api.request.DailyGoal2
import api.request.SubmittedMotivation

class OnboardingStepAction(
    private val owner: OnboardingFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {

        when (kind) {
            0 -> { // daily goal step
                with(owner) {
                    // first throws NoSuchElementException when no goal is selected, so a goal must
                    // be selected before kind 0 runs.
                    onboardingActivity.dailyGoalSetting = DailyGoal2(
                        onboardingActivity.dailyGoals.first { it.isSelected }.minutes
                    )

                    // the lazy value is read before the permission request
                    onboardingActivity.viewModel

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(
                            onboardingActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            453
                        )
                    }

                    onboardingActivity.showContinueButton()
                }
            }
            else -> {   // motivations step

                with(owner) {
                    // Both !! uses throw if the owner has no motivations adapter yet.
                    val values: MutableList<SubmittedMotivation> =
                        motivationsAdapter!!.getSelectedMotivations().map {
                            SubmittedMotivation(it.id)
                        }.toMutableList()

                    onboardingActivity.selectedItems = values

                    // The selection is read from the adapter again here, so it is the same
                    // selection that was just stored.
                    if (owner.motivationsAdapter!!.getSelectedMotivations().isNotEmpty()) {
                        owner.onboardingActivity.showContinueButton()
                    } else {
                        owner.onboardingActivity.hideContinueButton()
                    }
                }
            }
        }
    }
}
