/*
 * Ends a card session by showing the deck's header, sending the session's results when a user id
 * is known, and then showing an animated score. The deck comes from the navigation arguments. The
 * session data comes from the host, which must be FlashcardDeckCardActivity. submitDecks hands
 * each step to the presenter, and the fragment's onSubmitSuccess calls showSummary. Without a user
 * id the summary is shown at once. showSummary keeps the animator it starts so that onDestroy can
 * stop it.
 */
package com.solvedor.android.ui.flashcard.deck.summary

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.audio.sound.SoundPlayer
import ui.base.PresenterFragment
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import app.databinding.FlashcardDeckCardSummaryBinding
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.android.ext.android.inject
import api.request.SubmitFlashcardsBatchRequest
import app.rx.wrap as applySchedulers
import ui.flashcard.summary.FlashcardDeckCardSummaryFragmentArgs as FlashcardDeckSummaryFragmentArgs
import ui.flashcard.summary.FlashcardSummaryView as FlashcardSummaryComponent
import ui.flashcard.summary.FlashcardSummaryPresenter
import user.UserManager
import extensions.hide
import extensions.show

class FlashcardDeckCardSummaryFragment :
    PresenterFragment<FlashcardDeckCardSummaryBinding>(FlashcardDeckCardSummaryBinding::inflate),
    FlashcardSummaryComponent {

    lateinit var valueAnimator: ValueAnimator
    lateinit var flashcardDeck: FlashcardDeck
    /**
     * Starts at 0, and showSummary adds each submitted card's result to it.
     */
    var correctCount: Int = 0
    private val viewModel: FlashcardSummaryPresenter by inject()
    private val connectionInfo: UserManager by inject()
    private val soundPlayer: SoundPlayer by inject()
    private val navArgs by navArgs<FlashcardDeckSummaryFragmentArgs>()

    override fun getPresenter(): FlashcardSummaryPresenter = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flashcardDeck = navArgs.flashcardDeck
    }

    override fun onDestroy() {
        // The animator is set only once showSummary has run, so this check avoids an
        // UninitializedPropertyAccessException. Removing the listeners stops them from writing to
        // a binding that is gone.
        if (::valueAnimator.isInitialized) {
            valueAnimator.apply {
                removeAllUpdateListeners()
                cancel()
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding as FlashcardDeckCardSummaryBinding?

        if (b != null) {
            showProgress()

            b.btnHome.setOnClickListener { requireActivity().finish() }
            // recreate rebuilds the host activity through its lifecycle.
            b.lStart.tvStart.setOnClickListener { requireActivity().recreate() }
        }


        (binding as FlashcardDeckCardSummaryBinding?)?.run {
            ivFlashcardDeck.setPictureContent(flashcardDeck.imageUri, flashcardDeck.imageName, flashcardDeck.emojiCodes)

            tvFlashcardDeckName.text = flashcardDeck.inLangName
            tvFlashcardDeckNameTrans.text = flashcardDeck.outLangName
        }

        // Without a user id nothing is sent, and the score comes only from the results held by the
        // host activity.
        if (connectionInfo.hasUserId())
            submitDecks()
        else {
            showProgress()
            showSummary()
        }
    }

    // Hides the loading indicator
    fun showProgress() {
        (binding as FlashcardDeckCardSummaryBinding?)?.lProgress?.progressBar?.hide()
    }

    fun showSummary() {
        (binding as FlashcardDeckCardSummaryBinding?)?.run {
            llSummary.show()
            lStart.root.show()
        }

        val items = (activity as FlashcardDeckCardActivity).submittedNewSubmittedFlashcards

        items.forEach { correctCount += it.result }

        val totalCount = items.size
        // For example, 7 of 10 cards correct gives endScore 70 and an animation of 0.7 × 1500 =
        // 1050 ms. 2 of 3 gives 66.67, which is truncated to 66. An empty list with correctCount
        // still 0 gives 0/0, a NaN that toInt turns into 0, so the bar stays empty with zero
        // duration.
        val endScore = (correctCount.toFloat() / totalCount * 100).toInt()

        val animator = ValueAnimator.ofInt(0, endScore)
        val scorePercentage = endScore / 100f
        animator.duration = (scorePercentage * 1500).toLong()
        animator.addUpdateListener {
            (binding as FlashcardDeckCardSummaryBinding?)?.pbScore?.progress = animator.animatedValue as Int
        }
        animator.start()
        valueAnimator = animator


        // The preference defaults to true, so the sound plays unless it has been turned off.
        val shouldPlaySound = viewModel.preferencesManager.getBoolean("key-play-sound-when-deck-finished", true)
        if (shouldPlaySound)
            soundPlayer.playSound("SequenceCompleted.wav") {}
    }

    fun submitDecks() {
        // The cast throws ClassCastException unless the host is FlashcardDeckCardActivity, and
        // both requests come from that activity's state.
        val flashcardActivity = activity as FlashcardDeckCardActivity
        val submitFlashcardDecksRequest = flashcardActivity.submitFlashcardDecksRequest
        val submittedNewSubmittedFlashcards = (activity as FlashcardDeckCardActivity).submittedNewSubmittedFlashcards
        val presenter = viewModel
        // The batch wraps the same card list that showSummary later scores.
        val submitFlashcardsBatchRequest = SubmitFlashcardsBatchRequest(submittedNewSubmittedFlashcards)

        // The cards go out through onDecksSubmitted once the deck is stored, before
        // onSubmitSuccess. A failure of either reaches onSubmitError. The subscription is held by
        // the presenter's disposables.
        presenter.usersService.submitFlashcardDecks(submitFlashcardDecksRequest.submitterId, submitFlashcardDecksRequest)
            .applySchedulers()
            .doOnSubscribe { presenter.onSubmitStarted() }
            .doOnError { it.printStackTrace() }
            .flatMap { presenter.onDecksSubmitted(submitFlashcardDecksRequest, submitFlashcardsBatchRequest) }
            .subscribe({ presenter.onSubmitSuccess() }, { presenter.onSubmitError(it) })
            .addTo(presenter.disposables)
    }

    /** Shows only the loading indicator while the session is sent. */
    fun showLoading() {
        // binding is nullable, so nothing happens once the view is gone.
        binding?.run {
            lProgress.progressBar.show()
            llSummary.hide()
            lStart.root.hide()
            vErrorData.root.hide()
        }
    }

    fun hideLoading() {
        // Delegates to showProgress; the summary and start views stay as showLoading left them.
        showProgress()
    }

    fun onSubmitSuccess() {
        showSummary()
    }

    /** Sends the session again after a failure. */
    fun retry() {
        // The error view is hidden first, and then submitDecks runs the whole chain again,
        // including onSubmitStarted.
        binding?.vErrorData?.root?.hide()
        submitDecks()
    }
}
