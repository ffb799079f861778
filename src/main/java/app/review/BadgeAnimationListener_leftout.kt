// The part of BadgeAnimationListener.kt outside the build (build/left-out.txt, README): Play Core's review
// request inlined in mode 0, which the new-badge screen runs; the built file makes that request through the
// served review library's public calls. Line numbers are the first commit's.

// from line 5
import android.util.Log
import animation.UserAction
import callbacks.ReviewCallback
import codes.ReviewErrorCodes

// from line 10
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

// from line 58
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
