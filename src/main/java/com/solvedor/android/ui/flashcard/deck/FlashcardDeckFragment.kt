/*
 * Shows one flashcard deck: a header with its picture and name, the card list, three exercise
 * sections and up to three progress bars built from earlier submitted results of the deck. The
 * deck comes from the host activity's intent in onCreate, and every later step reads it, so that
 * extra must be present. The presenter loads cards and calls back showLoading, showEmptyState or
 * showFlashcards. The lists from the last showFlashcards call are kept in fields so a recreated
 * view can be redrawn without loading again. The add, edit and delete actions each lead to a fresh
 * load through the presenter.
 */
package com.solvedor.android.ui.flashcard.deck

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.viewmodel.NewMetric
import app.viewmodel.FlashcardViewModel
import app.viewmodel.ProgressViewModel

import util.DisposableUtils

import com.solvedor.android.R
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity

import databinding.FlashcardDeckBinding

import app.flashcard2.FlashcardDeckPresenter
import app.flashcard2.FlashcardDeckView
import flashcarddeck.SectionClickListener

import flashcards.FlashcardAdapter
import app.ui.actions.CallbackLambda

import extensions.gone as viewGone
import extensions.visible as viewVisible

import rx.RxUtils

import addflashcard.ui.FlashcardIntents

import progress.ProgressDeckBottomSheetDialog

import ui.base.PresenterFragment

import org.koin.android.ext.android.inject

import java.text.DateFormat
import java.util.UUID

import kotlin.math.roundToInt

/**
 * Acts as the FlashcardDeckView for the injected presenter, and outlives its view, so the card
 * lists and adapter survive between onDestroyView and the next onViewCreated.
 */
internal class FlashcardDeckFragment : PresenterFragment<FlashcardDeckBinding>(FlashcardDeckBinding::inflate), FlashcardDeckView {
    /**
     * Set in onCreate from the activity intent and replaced when an edit returns a deck; reading
     * it before either throws UninitializedPropertyAccessException.
     */
    lateinit var flashcardDeck: FlashcardDeck
    /**
     * Holds the delete confirmation while it is open so onDestroyView can dismiss it; both dialog
     * buttons reset it to null.
     */
    private var dialog: AlertDialog? = null
    /**
     * Injected by Koin and handed out through getPresenter, which every call in this fragment goes
     * through.
     */
    private val viewModel: FlashcardDeckPresenter by inject()
    private lateinit var flashcardsAdapter: FlashcardAdapter
    /**
     * Cached copy of the cards from the last showFlashcards call; onViewCreated passes it back in
     * unchanged when redrawing.
     */
    var flashcards: List<Flashcard> = emptyList()
    /**
     * Together with the next two lists, filled only by showFlashcards and replayed with the cards
     * on view recreation.
     */
    private var choiceExercises: List<MultipleChoiceExercise> = ArrayList()
    private var connectItemsExercises: List<ConnectItemsExercise> = ArrayList()
    private var flashcardViewModels: List<FlashcardViewModel> = ArrayList()
    /**
     * Becomes true after any empty result, so the curated-deck metric below is sent at most once
     * per fragment instance; it is not saved in the instance state.
     */
    var emptyEventSent = false
    /**
     * A saved card reloads the deck so the new card appears; any other result does nothing.
     */
    private val addFlashcardLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        getPresenter().loadDeck(flashcardDeck)
                    }
                }
            }
    /**
     * Edit and practice results are handled the same way as add results; an edited deck also
     * replaces the header.
     */
    val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Without the deck extra the old deck stays and is loaded again; with it, the
                // header is rebound before the load so both show the edited values.
                Activity.RESULT_OK -> {
                    (result.data?.getSerializableExtra("extra-flashcard-deck") as? FlashcardDeck)?.let {
                        flashcardDeck = it
                        bindDeckHeader()
                    }
                    getPresenter().loadDeck(flashcardDeck)
                }
            }
            }

    /**
     * Reads the deck and logs the screen event before the menu and progress work, because both
     * branches below read flashcardDeck.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().intent?.extras?.run {
            getSerializable("extra-flashcard-deck")?.let {
                flashcardDeck = it as FlashcardDeck

                val screenClass = FlashcardDeckFragment::class.java.simpleName
                val params = Bundle()
                params.putString("key", flashcardDeck.key)
                params.putString("in_lang_symbol", flashcardDeck.inLangSymbol)
                params.putString("out_lang_symbol", flashcardDeck.outLangSymbol)
                params.putString("in_lang_name", flashcardDeck.inLangName)
                params.putString("out_lang_name", flashcardDeck.outLangName)
                // Merges the shared base fields for this screen class into the deck-specific
                // parameters before logging.
                params.putAll(analytics.buildBaseBundle(screenClass))
                analytics.firebaseAnalytics.logEvent("flashcard_deck_screen", params)
            }
        }

        // Global decks get no options menu; onViewCreated applies the same check to hide the more
        // button.
        if (!flashcardDeck.isGlobal) {
            setHasOptionsMenu(true)
        }

        if (flashcardDeck.curated) {
            val presenter = getPresenter()
            val id = flashcardDeck.id
            val userSession = presenter.userManager
            // Loads the last submitted decks only for a logged-in user.
            if (userSession.hasUserId()) {
                // The result lands in presenter.lastSubmittedDecks asynchronously; errors are
                // swallowed, so the list keeps its previous value. showFlashcards only draws
                // progress if the list is already filled when it runs.
                val disposable = RxUtils.applySchedulers(
                        presenter.usersService.getCompletedSubmittedFlashcardDecks(userSession.getUserId(), id, true, 1))
                        .subscribe({ presenter.lastSubmittedDecks = it.entities }, { })
                // Adding the subscription to the presenter's disposables ties its disposal to the
                // presenter rather than to this fragment.
                DisposableUtils.addTo(disposable, presenter.disposables)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only this menu's entries, however often the menu is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.menu_flashcard_deck_flashcard, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.add -> {
            // A deck with out symbol "es" and locale "MX" yields "es-MX"; a null or empty locale
            // leaves just "es".
            val finalOutLangSymbol =
                if (!flashcardDeck.outLangLocale.isNullOrEmpty()) "${flashcardDeck.outLangSymbol}-${flashcardDeck.outLangLocale}" else flashcardDeck.outLangSymbol
            val intent = FlashcardIntents.createIntent(requireContext(), null, flashcardDeck.id, finalOutLangSymbol)
            addFlashcardLauncher.launch(intent)
            // The add action does not return true directly; its result comes from the superclass
            // handler.
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Dismissing here keeps an open dialog from outliving the view it was created for.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? FlashcardDeckActivity)?.let { dashboardActivity ->
            dashboardActivity.binding.toolbar.title = flashcardDeck.outLangName
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { binding ->
            binding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val view = binding.emptyState.root
                // Past 100 px of scroll the empty-state view is pushed down; for example,
                // measuredHeight 1000, scrollY 150 and view height 200 give translationY 1050.
                if (scrollY >= 100) {
                    // Move the view below the visible area.
                    view.translationY = (binding.nsvContent.measuredHeight - scrollY + view.height).toFloat()
                } else {
                    // Keep the view at its initial position.
                    view.translationY = 0f
                }
            })
            binding.emptyState.extraView.setOnClickListener {
                // Scrolls the content so the top of the card list, at its current y, reaches the
                // top of the scroll view.
                binding.nsvContent.smoothScrollTo(0, binding.rvFlashcards.y.toInt())
            }

            binding.chartsProgress.root.setOnClickListener {
                // showProgressBottomSheet reads last() of this list, which throws on an empty
                // list, so the sheet opens only when submitted results exist.
                if (getPresenter().lastSubmittedDecks.isNotEmpty())
                    showProgressBottomSheet()
            }

            if (flashcardDeck.isGlobal) {
                binding.ivActionMore.viewGone()
            } else {
                binding.ivActionMore.setOnClickListener {
                    PopupMenu(requireContext(), binding.ivActionMore).apply {
                        inflate(R.menu.menu_flashcard_deck)
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.delete -> {
                                    // Kept in the field so onDestroyView can close it if the view
                                    // goes away while it is open.
                                    dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                                            .setTitle(getString(R.string.DeleteDeckWarning_Title))
                                            .setMessage(getString(R.string.DeleteDeckWarning_Message, flashcardDeck.inLangName))
                                            .setCancelable(true)
                                            .setPositiveButton(getString(R.string.DeleteDeckWarning_ContinueText)) { _, _ ->
                                                getPresenter().deleteDeck(flashcardDeck)
                                                dialog = null
                                            }
                                            .setNegativeButton(getString(R.string.UI_Cancel)) { _, _ ->
                                                dialog = null }
                                            .create()
                                    dialog?.show()
                                    true
                                }
                                R.id.edit -> {
                                    // The deck editor takes the whole deck and returns it edited.
                                    Intent(requireContext(), AddFlashcardDeckActivity::class.java)
                                        .putExtra("extra-flashcard-deck", flashcardDeck)
                                        .apply {
                                            // Starts through editLauncher, whose callback rebinds
                                            // the header and reloads the cards.
                                            editLauncher.launch(this)
                                        }
                                    true
                                }
                                else -> false
                            }
                        }
                        show()
                    }

                }
            }
            // Runs on every view creation because the new binding starts without the header
            // content.
            bindDeckHeader()
        }
            // A card deleted on the card screen comes back under the deck-id key; the deck is
            // then loaded again instead of showing the cached lists.
            if (findNavController().currentBackStackEntry?.savedStateHandle?.remove<UUID>("extra-flashcard-deck-id") != null) {
                getPresenter().loadDeck(flashcardDeck)
                return
            }
            // Redraws from the cached lists and returns only when the adapter exists and holds
            // cards. A first view, or a deck that came back empty, falls through to a fresh load.
            if (!::flashcardsAdapter.isInitialized || flashcardsAdapter.flashcards.isNotEmpty()) {
                if (::flashcardsAdapter.isInitialized) {
                    showFlashcards(flashcards, choiceExercises, connectItemsExercises, flashcardViewModels)
                    return
                }
            }
            getPresenter().loadDeck(flashcardDeck)
            }

            /**
             * Does nothing while the binding is null; it is called both on view creation and after
             * an edit returns a deck.
             */
            private fun bindDeckHeader() {
                binding?.apply {
                    flashcardDeck.apply {
                        picture.setPictureContent(imageUri, imageName, emojiCodes)
                        deckName.text = inLangName
                    }
                }
    }

    /**
     * Hides the list and the empty state so only the progress indicator shows until one of the
     * show methods replaces it.
     */
    override fun showLoading() {
        binding?.apply {
            loading.pbLoading.viewVisible()
            rvFlashcards.viewGone()
            emptyState.root.viewGone()
        }
    }

    override fun hideLoading() {
        binding?.loading?.pbLoading?.viewGone()
    }

    /**
     * Hides the whole scroll content, not just the list; showFlashcards makes it visible again.
     */
    override fun showEmptyState() {
        binding?.apply {
            nsvContent.viewGone()
            emptyState.root.viewVisible()
        }
    }

    override fun showFlashcards(flashcards: List<Flashcard>,
                                choiceExercises: List<MultipleChoiceExercise>,
                                connectItemsExercises: List<ConnectItemsExercise>,
                                flashcardViewModels: List<FlashcardViewModel>) {

        // Sends the completion metric when a curated deck comes back with no cards, unless it was
        // already sent by this fragment.
        if (flashcards.isEmpty() && flashcardDeck.curated && !emptyEventSent) {
            baseActivity.gamificationManager.handleMetrics(listOf(NewMetric("number_of_completed_curated_flashcard_decks", null)))
        }

        if (flashcards.isEmpty()) {
            emptyEventSent = true
        }
        binding?.apply {
            emptyState.root.viewGone()
            loading.pbLoading.viewGone()
            rvFlashcards.viewVisible()
            this@FlashcardDeckFragment.flashcards = flashcards

            // A new layout manager and adapter are made on every call, so the list always reflects
            // exactly the cards passed in.
            rvFlashcards.layoutManager = LinearLayoutManager(context)
            // A tap on a card opens it (CallbackLambda 6).
            flashcardsAdapter = FlashcardAdapter(flashcards) { CallbackLambda(this@FlashcardDeckFragment, 6).invoke(it) }
            rvFlashcards.adapter = flashcardsAdapter
            nsvContent.viewVisible()

            // Picks the zero-count text for an empty list; otherwise the count, for example 12,
            // fills the label.
            flashcardsRecyclerTitle.text = if (flashcardsAdapter.flashcards.isEmpty()) getString(R.string.Flashcards_Label_FlashcardCount_Zero)
            else getString(R.string.Flashcards_Label_FlashcardCount, flashcardsAdapter.flashcards.size)

            this@FlashcardDeckFragment.choiceExercises = choiceExercises
            this@FlashcardDeckFragment.connectItemsExercises = connectItemsExercises
            this@FlashcardDeckFragment.flashcardViewModels = flashcardViewModels

            // Each section listener gets its own exercise list plus all cards; the indexes 0, 1
            // and 2 are passed as they stand.
            multipleChoiceCard.setOnClickListener(SectionClickListener(
                choiceExercises,
                this@FlashcardDeckFragment,
                flashcards,
                0))

            connectItemsCard.setOnClickListener(SectionClickListener(
                connectItemsExercises,
                this@FlashcardDeckFragment,
                flashcards,
                1))

            matchingCard.setOnClickListener(SectionClickListener(
                flashcardViewModels,
                this@FlashcardDeckFragment,
                flashcards,
                2))

            if (getPresenter().lastSubmittedDecks.isNotEmpty()) {
                val progressBars = listOf(chartsProgress.row1, chartsProgress.row2, chartsProgress.row3)

                // Takes the three results with the highest mastered counts; 7 mastered of 20 gives
                // 35. A total of 0 gives 0 rather than dividing by zero. With fewer than three
                // results, the remaining bars keep their previous values.
                getPresenter().lastSubmittedDecks.sortedByDescending { it.masteredFlashcardRollingCount }.take(3)
                    .forEachIndexed { index, deck ->
                        progressBars[index].progress = if (deck.totalFlashcardCount == 0) 0
                        else (deck.masteredFlashcardRollingCount.toFloat() / deck.totalFlashcardCount * 100).roundToInt()
                    }

                chartsProgress.root.viewVisible()
            }
            else
            {
                chartsProgress.root.viewGone()
            }
        }
    }

    /**
     * Must only run when lastSubmittedDecks is non-empty, since last() is read here and throws on
     * an empty list.
     */
    override fun showProgressBottomSheet() {
        val hours = 0

        // hours is 0 and serves only as the zero-total check. Unlike the list items, this
        // percentage stays a fraction, so 7 of 20 gives 0.35.
        val percentage = if (getPresenter().lastSubmittedDecks.last().totalFlashcardCount == hours) hours.toFloat()
        else getPresenter().lastSubmittedDecks.last().masteredFlashcardRollingCount.toFloat() / getPresenter().lastSubmittedDecks.last().totalFlashcardCount.toFloat()

        val progressList = arrayListOf<ProgressViewModel>()

        // Lists the results newest first; each item shows a whole-number percent and the creation
        // time, formatted in the device's default locale.
        getPresenter().lastSubmittedDecks.sortedByDescending { it.createdAt }.forEach { it ->
            val submittedFlashcardDeck = it
            val simpleDate: DateFormat = java.text.SimpleDateFormat("dd MMMM yyyy HH:mm", java.util.Locale.getDefault())
            val percentage = if (submittedFlashcardDeck.totalFlashcardCount == 0) 0
            else (submittedFlashcardDeck.masteredFlashcardRollingCount.toFloat() / submittedFlashcardDeck.totalFlashcardCount * 100).roundToInt()
            val date = simpleDate.format(submittedFlashcardDeck.createdAt)
            val progressItem = ProgressViewModel(percentage, date)
            progressList.add(progressItem)

        }

        // Shown on the child fragment manager with a fixed tag, together with the deck, the
        // summary fraction, the dated list and the last result.
        ProgressDeckBottomSheetDialog(
            flashcardDeck,
            percentage,
            progressList,
            getPresenter().lastSubmittedDecks.last(),
            { }).show(childFragmentManager, "ProgressDeckBottomSheetDialog")
    }

    /**
     * Satisfies the presenter lookup for the base class and for all presenter calls in this
     * fragment by returning the injected instance.
     */
    override fun getPresenter() = viewModel
}
