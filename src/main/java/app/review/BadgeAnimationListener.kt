package app.review

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import animation.UserAction
import callbacks.ReviewCallback
import codes.ReviewErrorCodes
import com.solvedor.android.ui.badge.new_.NewBadgeActivity
import com.google.android.gms.common.api.Status
import exceptions.ApiException
import inappreview.ReviewManager
import java.util.Locale
import manager.ReviewManagerWrapper
import playcore.Logger
import playcore.ReviewRequestTask
import playcore.ReviewService
import tasks.CompletionSource
import tasks.PendingTask
import tasks.Tasks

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
                val installationTimestamp = activity.preferencesManager.value.getString("key-installation-timestamp", "0")?.toLong() ?: 0L
                // Integer division truncates, so 2.9 days counts as 2. Math.abs makes a clock set
                // backwards count too.
                if (Math.abs((System.currentTimeMillis() - installationTimestamp) / (24 * 60 * 60 * 1000)) >= 3) {
                    // Ask for an app review once the app has been installed for at least 3 days, at most once every 30 days
                    val lastReviewCheckTimestamp =
                        activity.preferencesManager.value.getString("key-app-review-check-timestamp", "0")?.toLong() ?: 0L

                    if (Math.abs((System.currentTimeMillis() - lastReviewCheckTimestamp) / (24 * 60 * 60 * 1000)) >= 30) {
                        // The timestamp is saved before requesting, so an unavailable or failed
                        // review still uses up the 30-day window.
                        activity.preferencesManager.value.putString("key-app-review-check-timestamp", System.currentTimeMillis().toString())

                        // Request the in-app review flow
                        val context = activity.applicationContext ?: activity
                        val reviewManagerWrapper = ReviewManagerWrapper(ReviewManager(context))
                        val reviewManager = reviewManagerWrapper.manager as ReviewManager
                        val logger = ReviewManager.logger
                        logger.info("requestInAppReview (%s)", reviewManager.packageName)
                        val reviewFlow: PendingTask
                        // Without a service connection the flow fails at once with status code -1.
                        if (reviewManager.service == null) {
                            // Play Store is unavailable: fail the review flow with error code -1
                            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                Logger.log(logger.tag, "Play Store app is either not installed or not the official version", arrayOf<Any>())
                            }
                            val errorMessages = ReviewErrorCodes.messages
                            // If code -1 has no message entry, the details stay empty.
                            val errorDetails = if (!errorMessages.containsKey(-1)) {
                                ""
                            } else {
                                (errorMessages[-1] as String) +
                                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                    (ReviewErrorCodes.names[-1] as String) + ")"
                            }
                            val message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDetails)
                            val status = Status(-1, message, null, null)
                            reviewFlow = Tasks.forException(ApiException(status))
                        } else {
                            val completionSource = CompletionSource()
                            val service: ReviewService = reviewManager.service
                            val requestTask = ReviewRequestTask(reviewManager, completionSource, completionSource, 2)
                            // The source is registered and its listener attached before the
                            // request is posted, so no completion is missed.
                            synchronized(service.lock) {
                                service.pendingSources.add(completionSource)
                                completionSource.task.addListener(ReviewCallback(service, completionSource, 1))
                            }
                            synchronized(service.lock) {
                                // getAndIncrement returns the previous count; above zero means a
                                // connection already exists, which is only logged.
                                if (service.connectionCount.getAndIncrement() > 0) {
                                    val serviceLogger = service.logger
                                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                        Logger.log(serviceLogger.tag, "Already connected to the service.", arrayOf<Any>())
                                    }
                                }
                            }
                            // The request runs on the service's handler, not the animation
                            // callback.
                            service.handler().post(ReviewRequestTask(service, completionSource, requestTask, 0))
                            reviewFlow = completionSource.task
                        }
                        // Both branches reach this listener, including the immediate failure.
                        reviewFlow.addListener(androidx.navigation.ui.d_2(0, reviewManagerWrapper, activity))
                    }
                }
            }
            else -> {
                // Start the Lottie animation
                val lottieView = activity.binding.lottieView
                lottieView.v.add(UserAction.PLAY_OPTION)
                lottieView.p.i()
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
