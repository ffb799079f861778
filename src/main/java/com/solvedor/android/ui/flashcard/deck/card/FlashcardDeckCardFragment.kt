/*
 * Runs the swipeable card stack for one deck. onCreate reads the deck and session progress from
 * the host activity's intent and logs the session start. onViewCreated wires the buttons and loads
 * every row of the temporary exercise table through a Room Rx query, passing each stage to the
 * repository's callbacks. setupStack attaches the stack layout and swipe handling, updateProgress
 * animates the bar as cards leave their initial state, and deckFinished moves on to the summary.
 * flashcardDeck must be set in onCreate before onResume or deckFinished read it.
 */
package com.solvedor.android.ui.flashcard.deck.card

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.navigation.fragment.NavHostFragment
import app.audio.sound.SoundPlayer
import app.flashcard4.FlashcardDeckToCardSummaryDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import databinding.FragmentFlashcardDeckCardBinding
import app.data.local.QueryTask
import app.flashcard.swipe.StackConfig
import app.flashcard.swipe.SwipeAdapter
import app.flashcard.swipe.SwipeCallback
import app.flashcard4.CardStackSetup
import app.flashcard4.FlashcardCardClickListener
import flashcard.FlashcardDeckCardCallback
import app.flashcard4.FlashcardDeckCardListener
import app.flashcard4.FlashcardListCallback
import app.flashcard4.FlashcardRepository
import app.flashcard4.FragmentFlashcardDeckCardInflater
import app.flashcard4.TmpExerciseMapper
import app.listeners.ViewClickListener
import app.viewmodel.BackgroundType
import app.viewmodel.ExerciseProgress
import app.viewmodel.FlashcardViewModel
import util.DisposableUtils
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.view.stack.StackLayoutManager
import rx.RxUtils
import ui.base.PresenterFragment
import org.koin.android.ext.android.inject

class FlashcardDeckCardFragment : PresenterFragment<FragmentFlashcardDeckCardBinding>(FragmentFlashcardDeckCardInflater), FlashcardDeckCardCallback {
    val presenter2 by inject<FlashcardRepository>()
    val soundPlayer: SoundPlayer by inject()

    /**
     * One instance is shared by the layout manager and the swipe callback in setupStack, so both
     * use the same stack geometry.
     */
    private val stackConfig = StackConfig(5, 0.0f, 0.02f, 48, 15.0f)
    private val stackListener = FlashcardDeckCardListener(this)

    lateinit var swipeAdapter: SwipeAdapter
    val swipedCards = ArrayList<FlashcardViewModel>()
    /**
     * Holds every loaded card, and updateProgress divides by its size.
     */
    val cards = ArrayList<FlashcardViewModel>()

    var currentIndex = 0

    lateinit var sessionViewModel: ExerciseProgress
    lateinit var flashcardDeck: FlashcardDeck

    /**
     * Decides in onResume whether the title shows the deck's in-language or out-language name.
     */
    var showInLang = true

    var startTime = 0L

    override fun getPresenter() = presenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each lateinit field is assigned only when its extra is present, so a missing deck extra
        // makes the analytics call below throw UninitializedPropertyAccessException.
        requireActivity().intent?.extras?.getSerializable("extra-flashcards-session-view-model")?.let {
            sessionViewModel = it as ExerciseProgress
        }
        requireActivity().intent?.extras?.getSerializable("extra-flashcard-deck")?.let {
            flashcardDeck = it as FlashcardDeck
        }

        // The session start time is recorded here and handed to the analytics log.
        startTime = System.currentTimeMillis()
        analytics.logFlashcardDeck(
            flashcardDeck,
            false,
            startTime,
            0,
            0,
            "FlashcardDeckCardFragment"
        )
    }

    override fun onResume() {
        super.onResume()

        (activity as? FlashcardDeckCardActivity)?.apply {
            // Runs on every resume, so a change to showInLang shows once the fragment comes back;
            // a missing in-language name gives an empty title.
            title = if (showInLang) {
                flashcardDeck.inLangName ?: ""
            } else {
                flashcardDeck.outLangName
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.binding as FragmentFlashcardDeckCardBinding?)?.apply {
            btnBack.setOnClickListener(FlashcardCardClickListener(this@FlashcardDeckCardFragment, 0))
            btnWrong.setOnClickListener(FlashcardCardClickListener(this@FlashcardDeckCardFragment, 1))
            btnRight.setOnClickListener(FlashcardCardClickListener(this@FlashcardDeckCardFragment, 2))
            btnSkip.setOnClickListener(FlashcardCardClickListener(this@FlashcardDeckCardFragment, 3))

            btnFlip.setOnClickListener(ViewClickListener(10, this@FlashcardDeckCardFragment, this))

            // Loads the stored exercise cards and hands them to the view model
            val viewModel = presenter2
            val dao = viewModel.database.tmpExerciseDao()
            // Takes no bound arguments and selects every row of the table.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM table_tmp_exercise", 0)
            // doAfterSuccess sits inside the scheduler wrapper, while doOnSubscribe, the mapping
            // and the subscriber are added outside it.
            val subscription = RxUtils.applySchedulers(
                RxRoom.createSingle(QueryTask(5, dao, query))
                    .doAfterSuccess(FlashcardListCallback(viewModel, 0))
            )
                .doOnSubscribe(FlashcardListCallback(viewModel, 1))
                .map(TmpExerciseMapper)
                .subscribe(FlashcardListCallback(viewModel, 2), FlashcardListCallback(viewModel, 3))
            // Registering the subscription with the repository's disposables ties its disposal to
            // that container rather than to this fragment.
            DisposableUtils.addTo(subscription, viewModel.disposables)
        }
    }

    fun updateProgress() {
        // Counts the cards that are no longer INIT as a percentage, for example 4 of 10 gives 40.
        // With no cards the result is NaN, which toInt turns into 0.
        val progress = cards.count {
            it.backgroundType != BackgroundType.INIT
        }.toFloat() / cards.size * 100

        (binding as FragmentFlashcardDeckCardBinding?)?.apply {
            pbProgress?.apply {
                // Animates the bar from its current value over 100 ms, slowing toward the end,
                // instead of jumping to the new value.
                ObjectAnimator.ofInt(pbProgress, "progress", progress.toInt()).apply {
                    duration = 100
                    interpolator = DecelerateInterpolator()
                }.start()
            }
        }
    }

    fun setupStack() {
        (binding as FragmentFlashcardDeckCardBinding?)?.apply {
            val onStackReady = CardStackSetup(this@FlashcardDeckCardFragment)
            // The layout manager must be set before the touch helper is attached and before
            // CardStackSetup receives the RecyclerView.
            rvStack.layoutManager = StackLayoutManager(stackConfig)
            ItemTouchHelper(SwipeCallback(stackListener, stackConfig)).attachToRecyclerView(rvStack)
            onStackReady.invoke(rvStack)
        }
    }

    /**
     * The session's results are held by the activity; the summary reads them from there.
     */
    override fun deckFinished() {
        // Passes the deck as the summary's navigation argument.
        NavHostFragment.findNavController(this).navigate(FlashcardDeckToCardSummaryDirections(flashcardDeck))
    }

}
