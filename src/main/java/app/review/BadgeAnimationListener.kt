package app.review

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.solvedor.android.ui.badge.new_.NewBadgeActivity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Mode 0 runs the review check; any other mode starts playback and fades in content, whose end
 * re-enters with mode 0.
 */
class BadgeAnimationListener(val activity: NewBadgeActivity, val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            MODE_ANIMATION_ENDED_IN_APP_REVIEW_CHECK -> {
                // Timestamps are stored as epoch-millisecond strings; a missing key reads as 0, so
                // the day check passes. A non-numeric stored value makes toLong throw.
                val installationTimestamp = activity.preferencesManager.getString("key-installation-timestamp", "0")?.toLong() ?: 0L
                // Integer division truncates, so 2.9 days counts as 2. Math.abs makes a clock set
                // backwards count too.
                if (Math.abs((System.currentTimeMillis() - installationTimestamp) / (24 * 60 * 60 * 1000)) >= 3) {
                    // Ask for an app review once the app has been installed for at least 3 days, at most once every 30 days
                    val lastReviewCheckTimestamp =
                        activity.preferencesManager.getString("key-app-review-check-timestamp", "0")?.toLong() ?: 0L

                    if (Math.abs((System.currentTimeMillis() - lastReviewCheckTimestamp) / (24 * 60 * 60 * 1000)) >= 30) {
                        // The timestamp is saved before requesting, so an unavailable or failed
                        // review still uses up the 30-day window.
                        activity.preferencesManager.putString2("key-app-review-check-timestamp", System.currentTimeMillis().toString())

                        // Request the in-app review flow; once it is ready, the review is launched over
                        // this screen. A missing or unofficial store fails the request, and then
                        // nothing is shown.
                        val context = activity.applicationContext ?: activity
                        val reviewManager = ReviewManagerFactory.create(context)
                        reviewManager.requestReviewFlow().addOnCompleteListener { reviewFlow ->
                            if (reviewFlow.isSuccessful) {
                                reviewManager.launchReviewFlow(activity, reviewFlow.result)
                            }
                        }
                    }
                }
            }
            else -> {
                // Start the Lottie animation
                val lottieView = activity.binding.lottieView
                lottieView.playAnimation()
                // The 2000 ms fade-in's end triggers the review check.
                activity.binding.content.animate().setListener(
                    BadgeAnimationListener(
                        activity,
                        MODE_ANIMATION_ENDED_IN_APP_REVIEW_CHECK
                    )
                ).alpha(1f).duration = 2000
            }
        }

    }

    companion object {
        private const val MODE_ANIMATION_ENDED_IN_APP_REVIEW_CHECK = 0

    }
}
