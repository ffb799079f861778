/*
 * Runs one of three deferred actions chosen by kind, each reading its four untyped arguments by
 * casting them to the types that action needs. Kind 0 hands a fill-blanks check result back to its
 * fragment. Kind 1 runs an on-device app-event prediction and logs the predicted label. Any other
 * kind encodes an event payload with a registered transport backend and schedules sending it.
 * Arguments of the wrong type for the kind throw ClassCastException when run.
 */
package exercise.view

import appcontext.AppContextProvider
import callbacks.TaskCallback
import encoding.TransportEncoder
import errors.ErrorReporter
import events.EventContext
import events.EventPayload
import org.json.JSONObject
import prediction.IntegrityDetectType
import prediction.NativeBridge
import scheduling.SchedulerExecutor
import settings.SettingsReader
import suggestions.PredictionEventLogger
import suggestions.PredictionFeatures
import suggestions.PredictionLogger
import suggestions.SuggestionManager
import transport.SendEventTask
import transport.TransportRuntime
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // Posted by FillBlanksFragment.showContinueButton with the fragment, the shared
            // correctness flag, the solutions and the answers.
            0 -> {
                (first as FillBlanksFragment).showCheckResult(
                    second as Ref.BooleanRef,
                    third as List<*>,
                    fourth as List<*>,
                )
            }
            1 -> {
                val eventObject = first as JSONObject
                val eventName = second as String
                val predictionTarget = third as SuggestionManager
                val logTarget = fourth as String

                // The whole prediction is skipped while ErrorReporter marks SuggestionManager as
                // crashing.
                if (ErrorReporter.isCrashing(SuggestionManager::class.java)) return

                // The inner catch swallows every Exception from the prediction; only other
                // Throwables reach the outer handler and get reported.
                try {
                    try {
                        // The stored language must be a String and is lowercased with the default
                        // locale before feature extraction.
                        val language = (SettingsReader.getLanguage(AppContextProvider.get()) as String)
                            .lowercase(Locale.getDefault())
                        val features = PredictionFeatures.extract(language, eventObject)
                        val predictionText = PredictionFeatures.buildText(eventName, predictionTarget.appName, language)
                        // Without extracted features no prediction is run and nothing is logged.
                        if (features != null) {
                            val prediction = NativeBridge.runPrediction(
                                IntegrityDetectType.MTML_APP_EVENT_PREDICTION,
                                arrayOf(features),
                                arrayOf(predictionText),
                            )
                            if (prediction != null) {
                                // Only the first label of the prediction result is used.
                                val predictedLabel = prediction[0]
                                PredictionLogger.log(logTarget, predictedLabel)
                                // Every label is logged to logTarget, but the label "other"
                                // produces no prediction event.
                                if (predictedLabel != "other") {
                                    PredictionEventLogger.logPrediction(predictedLabel, eventName, features)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (t: Throwable) {
                    ErrorReporter.report(SuggestionManager::class.java, t)
                }
            }
            else -> {
                val runtime = first as TransportRuntime
                val eventContext = second as EventContext
                val callback = third as TaskCallback
                val eventPayload = fourth as EventPayload
                val logger = TransportRuntime.logger

                try {
                    val backend = runtime.backendRegistry.get(eventContext.backendName)
                    // An unregistered backend name fails the callback with
                    // IllegalArgumentException and schedules nothing.
                    if (backend == null) {
                        val message = "Transport backend '" + eventContext.backendName + "' is not registered"
                        logger.warning(message)
                        callback.onComplete(IllegalArgumentException(message))
                    } else {
                        val payload = (backend as TransportEncoder).encode(eventPayload)
                        val task = SendEventTask(runtime, eventContext, payload, 0)
                        (runtime.guard as SchedulerExecutor).execute(task)
                        // A null completion means the task was handed to the executor, not that
                        // the event was sent.
                        callback.onComplete(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from lookup, encoding or scheduling is logged and passed to
                    // the callback as the failure.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onComplete(e)
                }
            }
        }
    }
}
