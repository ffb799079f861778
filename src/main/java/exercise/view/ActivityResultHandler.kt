/*
 * Routes two kinds of activity results to a ListenRepeatFragment, chosen by kind. Kind 0 treats
 * the result as a permission map: each granted entry starts speech recognition, and each denied
 * one starts the mic animator. Any other kind reads a speech recognizer result, and the first
 * match becomes the typed text and brings up the continue button. A failed or empty result shows
 * the skip link again and stops the pulse.
 */
package exercise.view

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import extensions.show

internal class ActivityResultHandler<T>(private val owner: ListenRepeatFragment, private val kind: Int) :
  ActivityResultCallback<T> {
  override fun onActivityResult(result: T) {
    when (kind) {
      0 -> {
        (result as Map<*, *>).forEach {
          if (it.value as Boolean) {
            owner.startSpeechRecognition()
          } else {
            owner.micAnimator?.start()
          }
        }
      }
      else -> {
        (result as ActivityResult).let { activityResult ->
          if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
            // Only the first match is used as the typed text. A cancelled or empty result shows
            // the skip link again and stops the pulse.
            val matches = activityResult.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // A null match list does nothing at all, so neither the continue button nor the skip
            // link appears.
            matches?.let { list ->
              list.getOrNull(0)?.let {
                owner.typedText = it
                owner.showContinueButton()
              } ?: run {
                owner.binding?.tvSkip?.show()
                owner.stopPulse()
              }
            }
          } else {
            owner.binding?.tvSkip?.show()
            owner.stopPulse()
          }
        }
      }
    }
  }
}
