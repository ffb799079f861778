/*
 * Runs a listen-and-repeat exercise, in which speech recognition fills typedText and the fragment
 * grades it against the exercise solutions. setUpExercise wires the header, the skip link and an
 * endless mic pulse, plus the mic click handler. showContinueButton grades a non-empty typedText,
 * submits the answer as a summary, and recolours the views to show the result. It then posts
 * BackgroundTask kind 0 so that progress and feedback update 500 ms later. skip submits the same
 * solution texts as a skipped, incorrect answer.
 */
package exercise.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ListenRepeatBinding
import app.exercises2.ActionButtonState
import app.listeners.ViewClickListener
import app.ui.actions.CallbackLambda
import app.viewmodel.SummaryAnswerViewModel
import com.solvedor.android.R
import com.solvedor.android.data.model.Answer
import com.solvedor.android.data.model.ExerciseType
import styling.RxUtils
import views.ViewUtils
import java.util.UUID

class ListenRepeatFragment : ExerciseFragment<ListenRepeatBinding>(ListenRepeatBindingInflater()) {

    /**
     * An empty string means nothing was recognized; showContinueButton copies this value into
     * et_text.
     */
    var typedText: String = ""
    /**
     * Both launchers are registered as property initializers, which runs during construction,
     * because AndroidX requires registration before the fragment is started.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultHandler(this, 0))
    val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    /**
     * These stay null until assigned, so each use goes through a safe call.
     */
    var micAnimator: ObjectAnimator? = null
    var pulseAnimator: ObjectAnimator? = null

    override fun setUpExercise() {
        // If the view binding is null, nothing is wired and no animation starts.
        binding?.let { b ->
            b.vHeader.bindExercise(exercise, { url -> CallbackLambda(this, 4).invoke(url) })
            b.tvSkip.setOnClickListener { skip() }
            // Grows the mic card to 1.3 times its size over 1200 ms and back, repeating until end
            // is called in skip.
            micAnimator = ObjectAnimator.ofPropertyValuesHolder(b.cvMic, PropertyValuesHolder.ofFloat("scaleX", 1.3f), PropertyValuesHolder.ofFloat("scaleY", 1.3f)).apply {
                duration = 1200L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
            b.cvMic.setOnClickListener(ViewClickListener(4, this, b))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Audio plays once on creation, and only when the exercise has a premium audio URI.
        exercise.premiumAudibleTextAudioUri?.let { playAudio(it) }
    }

    override fun showContinueButton() {
        binding?.etText?.setText(typedText)
        // Falls back from textLabelOrText to outLangText to an empty string, so there is one text
        // per solution.
        val solutionTexts = exercise.solutions.map { choice ->
            choice.textLabelOrText ?: choice.outLangText ?: ""
        }
        // Nothing to grade until something was recognized
        if (typedText.isNotEmpty()) {
            // The answer is correct if the normalized text equals any normalized solution. With no
            // solutions, the answer is always incorrect.
            val isCorrect = solutionTexts.any { s ->
                ViewUtils.normalize(typedText) == ViewUtils.normalize(s)
            }
            setActionButtonState(ActionButtonState.CONTINUE, true)
            // The answer is submitted before the binding check, so grading is recorded even if the
            // view is already gone.
            submitAnswer(solutionTexts, isCorrect, false)

            val binding = binding ?: return
            stopPulse()
            val context = requireContext()
            val colorRes = if (isCorrect) R.attr.textColorCorrect else R.attr.textColorIncorrect
            val color = RxUtils.resolveColor(context, colorRes)
            binding.ivIcon.setColorFilter(color)
            binding.ivIcon.setImageResource(if (isCorrect) R.drawable.ic_check else R.drawable.ic_close)
            ViewUtils.show(binding.ivIcon)
            ViewUtils.hide(binding.cvMic)
            ViewUtils.hide(binding.tvSkip)
            val textColorRes = if (isCorrect) R.attr.textColorCorrect else R.attr.textColorIncorrect
            binding.etText.setTextColor(RxUtils.resolveColor(requireContext(), textColorRes))
            // After 500 ms, BackgroundTask sets the progress view by isCorrect and shows the
            // solutions joined by newlines.
            Handler(Looper.getMainLooper()).postDelayed(BackgroundTask(0, this, solutionTexts, isCorrect), 500)
        }
    }

    /**
     * The skip link, for when the user cannot speak now: the animations stop, the exercise is
     * recorded as skipped with its solutions, and the player may continue.
     */
    fun skip() {
        // end jumps the mic animation to its final value and stops it repeating.
        micAnimator?.end()
        stopPulse()
        val solutionTexts = exercise.solutions.map { choice ->
            choice.textLabelOrText ?: choice.outLangText ?: ""
        }
        // Records the answer as incorrect and skipped. The answer text comes from the field if it
        // exists, otherwise from typedText.
        submitAnswer(solutionTexts, false, true)
        setActionButtonState(ActionButtonState.CONTINUE, true)
    }

    fun startSpeechRecognition() {
        // Uses the platform speech-recognition action with a free-form language model and a fixed
        // de_DE language.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                .putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                .putExtra("android.speech.extra.LANGUAGE", "de_DE")
        try {
            // If no app handles the intent, the exception is caught and nothing else happens.
            speechLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // No speech recognizer available
        }
    }

    fun stopPulse() {
        val binding = binding ?: return
        // Only when a pulse animator exists does this reset the icon to scale 1 and hide it; end
        // would otherwise leave the animation's final scale.
        pulseAnimator?.let { animator ->
            animator.end()
            binding.ivAnimPulse.scaleX = 1f
            binding.ivAnimPulse.scaleY = 1f
            ViewUtils.hide(binding.ivAnimPulse)
        }
    }

    fun submitAnswer(solutionTexts: List<String>, isCorrect: Boolean, isSkipped: Boolean) {
        val exerciseId = exercise.id
        val testId = exercise.testId
        val objective = exercise.objective
        // Shows outLangText when it is set, otherwise the exercise text.
        val displayText = exercise.outLangText ?: exercise.text
        // Each submission gets a fresh random UUID.
        val answer = Answer(UUID.randomUUID(), binding?.etText?.text?.toString() ?: typedText, isCorrect, isSkipped)
        // A single answer is wrapped in a one-element list inside another list, matching the view
        // model's nested parameter.
        val answerList = mutableListOf(mutableListOf(answer))
        showSummary(SummaryAnswerViewModel(
                exerciseId,
                testId,
                isCorrect,
                answerList,
                objective,
                displayText,
                ExerciseType.LISTEN_AND_REPEAT,
                isSkipped,
                solutions = solutionTexts
        ))
    }
}
