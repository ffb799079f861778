/*
 * Robolectric tests of the vocabulary tab that drive deck and card screens through real menus,
 * dialogs, sheets and activity results. Screens are opened by clicking, and the intent started is
 * read from the shadow queue and built into a real activity with started. Results are sent back
 * with returnResult, since Robolectric does not deliver them itself. Each test starts TestBackend,
 * marks onboarding as shown and stops Koin afterwards. Guest flows are checked in Room through
 * countRows, and signed-in flows through UsersApi and the requests the test server received.
 */
package com.solvedor.android.flashcards

import com.solvedor.android.signUp
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import api.request.RegisterRequest
import app.badges.PreferencesManager
import app.badges.UserManager
import app.badges.LanguageManager
import app.flashcard.swipe.StackConfig
import app.flashcard.swipe.SwipeCallback
import app.flashcard4.FlashcardDeckCardListener
import app.network.api.UsersApi
import app.vocabulary.FlashcardDecksFragment
import com.esafirm.imagepicker.model.Image
import com.solvedor.android.R
import com.solvedor.android.TestBackend
import com.solvedor.android.data.model.LoginType
import com.solvedor.android.ui.flashcard.FlashcardFragment
import com.solvedor.android.ui.flashcard.add.AddFlashcardActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.FlashcardDeckFragment
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardActivity
import com.solvedor.android.ui.flashcard.deck.card.FlashcardDeckCardFragment
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import com.solvedor.android.ui.flashcard.deck.summary.FlashcardDeckCardSummaryFragment
import com.solvedor.android.ui.main.MainActivity
import com.solvedor.android.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import com.solvedor.android.ui.exercises.ExercisesActivity
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.ui.premium.PremiumActivity
import progress.ProgressDeckBottomSheetDialog
import android.widget.TextView
import java.util.UUID
import com.solvedor.android.exercises.playRightly
import com.solvedor.android.exercises.countRows
import com.solvedor.android.home.advance
import app.flashcard.summary.SummaryFragment

@RunWith(RobolectricTestRunner::class)
class FlashcardsJobsTest {
    @Before
    fun backend() {
        // Touching the server makes sure the test backend exists before any screen calls it.
        TestBackend.server
        // The onboarding flag is set before any activity is built.
        GlobalContext.get().get<PreferencesManager>().putBoolean2("key-onboarding-shown", true)
    }

    @After
    fun stop() = stopKoin()

    /**
     * Getters resolve from GlobalContext on every read, so after stopKoin and a fresh start each
     * test reaches its own instances.
     */
    private val users get() = GlobalContext.get().get<UsersApi>()
    private val userManager get() = GlobalContext.get().get<UserManager>()


    /**
     * Returns MainActivity on the vocabulary tab together with the tab fragment, once at least one
     * group of decks has loaded.
     */
    private fun vocabularyTab(): Pair<MainActivity, FlashcardDecksFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.vocabularyFragment
        lateinit var tab: FlashcardDecksFragment
        assertTrue(waitUntil {
            // The tab is found by its class name as fragment tag; polling is needed because groups
            // load asynchronously.
            val f = main.supportFragmentManager.findFragmentByTag(FlashcardDecksFragment::class.java.name) as FlashcardDecksFragment?
            if (f != null) tab = f
            (f?.binding?.rvGroups?.adapter?.itemCount ?: 0) > 0
        })
        // The pair is destructured as (main, tab) by the tests.
        return main to tab
    }

    /** The activity `from` started, built from that very intent. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): Pair<Intent, T> {
        // Set inside the polled lambda, so it keeps the last match seen.
        var next: Intent? = null
        assertTrue("${type.simpleName} started", waitUntil {
            // generateSequence takes queued intents until the queue is empty or one matches;
            // intents before the match are used up, those after it stay queued.
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        })
        // The request intent is returned as well, so returnResult can later answer it.
        return next!! to Robolectric.buildActivity(type, next).setup().get()
    }


    /** Hands what `child` finished with back to `parent`, as the system would. */
    private fun returnResult(parent: Activity, request: Intent, child: Activity) {
        // The child must call finish before its result is read.
        assertTrue(waitUntil { child.isFinishing })
        // The result code and data the child set reach the parent's onActivityResult for that
        // request.
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Waiting out two seconds lets the parent reload after the result.
        waitUntil(2_000) { false }
    }

    /**
     * Laying the list out at most 4000 high creates holders for the first items;
     * findViewHolderForAdapterPosition returns null beyond them, and !! throws.
     */
    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    /**
     * The primary navigation fragment is the nav host; its first child is the destination on
     * screen.
     */
    private fun navFragment(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]

    /**
     * Fails with ClassCastException when another destination is on screen.
     */
    private fun deckFragment(deck: FlashcardDeckActivity) = navFragment(deck) as FlashcardDeckFragment

    /** Opens the deck at `index` of the tab's group at `group`. */
    private fun openDeck(main: MainActivity, tab: FlashcardDecksFragment, group: Int, index: Int): Pair<Intent, FlashcardDeckActivity> {
        val decks = tab.binding!!.rvGroups.holder(group).itemView.findViewById<RecyclerView>(R.id.rv_flashcards)
        decks.holder(index).itemView.findViewById<View>(R.id.cv_image).performClick()
        return started(main, FlashcardDeckActivity::class.java)
    }

    /**
     * Fills the add-deck form and saves it, with the in-language name as given and the
     * out-language name as name plus " (en)", so "Farben" gives "Farben (en)".
     */
    private fun createDeck(main: MainActivity, name: String, image: File? = null, choose: (AddFlashcardDeckActivity) -> Unit = {}): Pair<Intent, AddFlashcardDeckActivity> {
        shadowOf(main).clickMenuItem(R.id.add)
        val (request, add) = started(main, AddFlashcardDeckActivity::class.java)
        add.binding.etInLangText.setText(name)
        add.binding.etOutLangText.setText("$name (en)")
        if (image != null) {
            // The image is picked before choose runs and before done is clicked.
            ImagePickerStandIn.pick(add, add.binding.tvAddPhoto, image)
        }
        // Lets a test set the language or emoji on the open form.
        choose(add)
        shadowOf(add).clickMenuItem(R.id.done)
        // The caller passes the request to returnResult once the form has finished.
        return request to add
    }

    /**
     * Adds a card through the card form and hands its result back to the deck, so when this
     * returns the deck has been told.
     */
    private fun addCard(deck: FlashcardDeckActivity, inText: String, outText: String, image: File? = null) {
        shadowOf(deck).clickMenuItem(R.id.add)
        val (request, add) = started(deck, AddFlashcardActivity::class.java)
        val form = add.binding as app.databinding.AddFlashcardBinding
        form.etInLangText.setText(inText)
        form.etOutLangText.setText(outText)
        if (image != null) ImagePickerStandIn.pick(add, form.tvAddPhoto, image)
        shadowOf(add).clickMenuItem(R.id.done)
        returnResult(deck, request, add)
    }

    @Test
    fun guestOpensAGlobalDeckAndSeesItsCards() {
        val (main, tab) = vocabularyTab()
        val (_, deck) = openDeck(main, tab, 0, 0)
        val fragment = deckFragment(deck)
        // Cards load asynchronously after the deck opens.
        assertTrue(waitUntil { fragment.flashcards.isNotEmpty() })
        // The first global deck of the first group holds four cards.
        assertEquals(4, fragment.binding!!.rvFlashcards.adapter!!.itemCount)
    }

    @Test
    fun guestCreatesADeckAndACardInRoom() {
        val (main, tab) = vocabularyTab()
        var language: com.solvedor.android.data.model.Language? = null
        val (request, add) = createDeck(main, "Meine Wörter") { add ->
            // The out-language sheet, then the emoji sheet.
            pickOutLanguage(add, "it")
            // Kept so the saved deck's out-language symbol can be compared with it.
            language = add.selectedLanguage
            assertEquals("Italian", add.binding.tvOutLang.text.toString())
            assertEquals(add.getString(R.string.label_deck_name), add.findViewById<TextView>(R.id.tv_name).text.toString())
            add.binding.tvAddEmoji.performClick()
            // sheet waits for the emoji dialog fragment to attach and returns its view.
            val emoji = sheet(add, "EmojiBottomSheetDialog")
            emoji.findViewById<TextView>(R.id.et_emoji).text = "\uD83C\uDF4E"
            emoji.findViewById<View>(R.id.btn_emoji_done).performClick()
        }
        returnResult(main, request, add)
        // The new deck must show in the first group of the tab's view models.
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.firstOrNull()?.flashcardDecks?.any { it.inLangName == "Meine Wörter" } == true })
        val saved = tab.getPresenter().deckViewModels[0].flashcardDecks[0]
        assertEquals(language!!.symbol, saved.outLangSymbol)
        // Emoji are saved as a list of code points.
        assertEquals(listOf(0x1F34E), saved.emojiCodes)
        val (deckRequest, deck) = openDeck(main, tab, 0, 0)
        val fragment = deckFragment(deck)
        // Either the empty state or the list may show once loading ends.
        assertTrue(waitUntil { fragment.binding?.emptyState?.root?.visibility == View.VISIBLE || fragment.binding?.rvFlashcards?.visibility == View.VISIBLE })
        addCard(deck, "der Tisch", "the table")
        assertTrue(waitUntil { fragment.flashcards.size == 1 })

        // For a guest, the card, then the deck, are deleted from Room.
        fragment.binding!!.rvFlashcards.holder(0).itemView.performClick()
        // Waits a second for the navigation.
        waitUntil(1_000) { false }
        // Delete on the card screen, then confirmation.
        shadowOf(deck).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the delete, navigation returns to the deck fragment.
        assertTrue(waitUntil { navFragment(deck) is FlashcardDeckFragment })
        val back = deckFragment(deck)
        // For a guest, deletion removes the card's Room row.
        assertEquals(0, countRows("table_flashcard"))
        assertTrue(waitUntil { back.flashcards.isEmpty() })
        // Deck delete is reached through the more button's popup menu and confirmed.
        back.binding!!.ivActionMore.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The finished deck activity reports back to MainActivity so the tab drops the deck.
        returnResult(main, deckRequest, deck)
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.none { g -> g.flashcardDecks.any { it.inLangName == "Meine Wörter" } } })
        // The deck's Room row is gone too.
        assertEquals(0, countRows("table_flashcard_deck"))
    }

    /** Picks the language with `symbol` in the add-deck form's out-language sheet. */
    private fun pickOutLanguage(add: AddFlashcardDeckActivity, symbol: String) {
        // The flag opens the language sheet.
        add.binding.llOutFlag.performClick()
        val languages = sheet(add, "LanguagesBottomSheetDialog").findViewById<RecyclerView>(R.id.rv_languages)
        // The row position is the index of the symbol in LanguageManager's enabled languages, so
        // the sheet must list them in that order; an unknown symbol gives -1 and holder fails.
        languages.holder(GlobalContext.get().get<LanguageManager>().getEnabledLanguages().indexOfFirst { it.symbol == symbol }).itemView.performClick()
    }

    private fun sheet(activity: FragmentActivity, tag: String): View {
        // Gives the dialog fragment time to attach before it is looked up.
        waitUntil(1_000) { false }
        // requireView throws if the fragment has no view.
        return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun aDeckOrCardWithAnEmptyTextIsRefused() {
        val (main, tab) = vocabularyTab()
        shadowOf(main).clickMenuItem(R.id.add)
        val (_, add) = started(main, AddFlashcardDeckActivity::class.java)
        // Only the in-language name is set; the out-language field stays empty.
        add.binding.etInLangText.setText("Nur ein Name")
        shadowOf(add).clickMenuItem(R.id.done)
        waitUntil(1_000) { false }
        // The form stays open and nothing is written, so the save was refused.
        assertTrue(!add.isFinishing)
        assertEquals(0, countRows("table_flashcard_deck"))

        val (request, created) = createDeck(main, "Farben")
        returnResult(main, request, created)
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.firstOrNull()?.flashcardDecks?.size == 1 })
        val (_, deck) = openDeck(main, tab, 0, 0)
        shadowOf(deck).clickMenuItem(R.id.add)
        val (_, card) = started(deck, AddFlashcardActivity::class.java)
        (card.binding as app.databinding.AddFlashcardBinding).etOutLangText.setText("red")
        shadowOf(card).clickMenuItem(R.id.done)
        waitUntil(1_000) { false }
        // The card form likewise stays open, with no row.
        assertTrue(!card.isFinishing)
        assertEquals(0, countRows("table_flashcard"))
    }

    @Test
    fun aRefusedSessionShowsTheErrorView() {
        val preferences = GlobalContext.get().get<PreferencesManager>()
        // A random user id with an access token the server will not accept makes the tab's loading
        // fail.
        preferences.putString2("key-id", UUID.randomUUID().toString())
        preferences.putString2("key-access-token", "expired")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.vocabularyFragment
        assertTrue(waitUntil {
            val tab = main.supportFragmentManager.findFragmentByTag(FlashcardDecksFragment::class.java.name) as FlashcardDecksFragment?
            tab?.binding?.vErrorData?.root?.visibility == View.VISIBLE
        })
        val tab = main.supportFragmentManager.findFragmentByTag(FlashcardDecksFragment::class.java.name) as FlashcardDecksFragment
        // The groups list is not shown with the error.
        assertTrue(tab.binding!!.rvGroups.visibility != View.VISIBLE)
    }

    @Test
    fun userCreatesADeckWithAPhotoAndCardsOnTheStandIn() {
        // signUp makes this a signed-in user, so decks and cards go to the server rather than to
        // Room.
        signUp()
        val (main, tab) = vocabularyTab()
        // A temporary file holding a few bytes serves as the picked photo.
        val photo = File.createTempFile("deck", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        val (request, add) = createDeck(main, "Küche", photo)
        returnResult(main, request, add)
        // Read straight from the server once the form has returned its result.
        val mine = users.getMyFlashcardDecks(userManager.getUserId()).blockingGet().entities
        assertEquals(listOf("Küche"), mine.map { it.inLangName })
        // The photo is stored as a URL starting with "http".
        assertTrue(mine[0].imageUri!!.startsWith("http"))
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.firstOrNull()?.flashcardDecks?.size == 1 })
        val (_, deck) = openDeck(main, tab, 0, 0)
        addCard(deck, "der Löffel", "the spoon")
        addCard(deck, "die Gabel", "the fork", photo)
        val fragment = deckFragment(deck)
        assertTrue(waitUntil { fragment.flashcards.size == 2 })
        // Each card sent names itself in its item.
        val sent = TestBackend.server.received().filter { it.method == "POST" && it.path.endsWith("/flashcard-decks/${mine[0].id}/flashcards") }.map { JSONObject(it.body) }
        // One request per added card.
        assertEquals(2, sent.size)
        // Each body's id must equal the flashcard_id of its first item.
        sent.forEach { assertEquals(it.getString("id"), it.getJSONArray("items").getJSONObject(0).getString("flashcard_id")) }
        val stored = users.getUserFlashcards(userManager.getUserId(), mine[0].id).blockingGet().entities.map { it.items!![0] }
        // Compared as a set, since the server's order is not checked.
        assertEquals(setOf("the spoon", "the fork"), stored.map { it.outLangText }.toSet())
        // Only the card added with the photo is checked for an uploaded image URL.
        assertTrue(stored.first { it.outLangText == "the fork" }.imageUri!!.startsWith("http"))
    }

    @Test
    fun userViewsFlipsEditsAndDeletesACard() {
        signUp()
        val (main, tab) = vocabularyTab()
        val (request, add) = createDeck(main, "Garten")
        returnResult(main, request, add)
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.firstOrNull()?.flashcardDecks?.size == 1 })
        val (_, deck) = openDeck(main, tab, 0, 0)
        addCard(deck, "die Blume", "the flower")
        val fragment = deckFragment(deck)
        assertTrue(waitUntil { fragment.flashcards.size == 1 })
        // Opens the card's detail destination.
        fragment.binding!!.rvFlashcards.holder(0).itemView.performClick()
        waitUntil(1_000) { false }
        val card = navFragment(deck) as FlashcardFragment
        // Tapping the front flips the card; advancing two seconds lets the flip animation end.
        card.binding!!.flashcardCardInFront.performClick()
        advance(2_000)
        assertEquals(View.VISIBLE, card.binding!!.flBack.visibility)
        assertTrue(card.binding!!.flFront.visibility != View.VISIBLE)
        // Edit opens the same AddFlashcardActivity form used for adding.
        shadowOf(deck).clickMenuItem(R.id.edit)
        val (editRequest, edit) = started(deck, AddFlashcardActivity::class.java)
        (edit.binding as app.databinding.AddFlashcardBinding).etOutLangText.setText("the bloom")
        shadowOf(edit).clickMenuItem(R.id.done)
        // The result lets the card screen refresh.
        returnResult(deck, editRequest, edit)
        // The deck id is taken from the card shown.
        val deckId = card.flashcard.flashcardDeckId
        // The edited text reaches the server.
        assertEquals("the bloom", users.getUserFlashcards(userManager.getUserId(), deckId).blockingGet().entities[0].items!![0].outLangText)
        // The open card shows the edited text.
        assertEquals("the bloom", card.binding!!.flashcardItemOutFrontText.text.toString())
        shadowOf(deck).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirmation the card is deleted on the server, and navigation returns to the
        // deck.
        assertTrue(waitUntil { users.getUserFlashcards(userManager.getUserId(), deckId).blockingGet().entities.isEmpty() })
        assertTrue(waitUntil { navFragment(deck) is FlashcardDeckFragment })
        assertTrue(waitUntil { fragment.flashcards.isEmpty() })
    }

    @Test
    fun userEditsThenDeletesADeck() {
        signUp()
        val (main, tab) = vocabularyTab()
        // Dutch is picked as out-language while the deck is created.
        val (request, add) = createDeck(main, "Schule") { pickOutLanguage(it, "nl") }
        returnResult(main, request, add)
        assertTrue(waitUntil { tab.getPresenter().deckViewModels.firstOrNull()?.flashcardDecks?.size == 1 })
        val (deckRequest, deck) = openDeck(main, tab, 0, 0)
        val fragment = deckFragment(deck)
        fragment.binding!!.ivActionMore.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Edit from the more popup opens the add-deck form again.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.edit))
        val (editRequest, edit) = started(deck, AddFlashcardDeckActivity::class.java)
        // The edit form is filled from the saved deck.
        assertEquals("Dutch", edit.binding.tvOutLang.text.toString())
        edit.binding.etInLangText.setText("Die Schule")
        shadowOf(edit).clickMenuItem(R.id.done)
        returnResult(deck, editRequest, edit)
        // The server holds exactly one deck, renamed, with the out-language unchanged.
        assertEquals(listOf("Die Schule" to "nl"), users.getMyFlashcardDecks(userManager.getUserId()).blockingGet().entities.map { it.inLangName to it.outLangSymbol })
        assertEquals("Die Schule", fragment.binding!!.deckName.text.toString())
        fragment.binding!!.ivActionMore.performClick()
        val popup2 = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup2).onMenuItemClickListener.onMenuItemClick(popup2.menu.findItem(R.id.delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting finishes the deck activity, and its result goes back to MainActivity.
        returnResult(main, deckRequest, deck)
        assertTrue(users.getMyFlashcardDecks(userManager.getUserId()).blockingGet().entities.isEmpty())
    }

    @Test
    fun practiseAGlobalDeckAsChoiceAndConnectItems() {
        val (main, tab) = vocabularyTab()
        val (_, deck) = openDeck(main, tab, 0, 0)
        val fragment = deckFragment(deck)
        assertTrue(waitUntil { fragment.flashcards.isNotEmpty() })
        // Multiple choice builds one CHOICE exercise per card, four here, each with four choices.
        fragment.binding!!.multipleChoiceCard.performClick()
        val (_, choice) = started(deck, ExercisesActivity::class.java)
        // Polled through loaded, since the exercises load asynchronously.
        assertTrue(waitUntil { loaded(choice).size == 4 })
        assertTrue(loaded(choice).all { it.exerciseType == ExerciseType.CHOICE && it.choices!!.size == 4 })
        // playRightly plays through to the summary, which must score Excellent.
        assertTrue(scoresAllRight(playRightly(choice)))
        // Connect items builds one exercise whose eight choices are the four cards' pairs.
        fragment.binding!!.connectItemsCard.performClick()
        val (_, connect) = started(deck, ExercisesActivity::class.java)
        assertTrue(waitUntil { loaded(connect).size == 1 })
        assertEquals(ExerciseType.CONNECT_ITEMS, loaded(connect)[0].exerciseType)
        assertEquals(8, loaded(connect)[0].choices!!.size)
        assertTrue(scoresAllRight(playRightly(connect)))
    }

    /**
     * Polls until the summary's score label reads Excellent and returns whether that happened in
     * time.
     */
    private fun scoresAllRight(summary: SummaryFragment) =
        waitUntil { summary.binding?.tvScoreLabel?.text.toString() == summary.getString(R.string.Exercises_Label_Excellent) }

    /**
     * Reading exercises can throw before the player has loaded; that case counts as an empty list.
     */
    private fun loaded(player: ExercisesActivity): List<Exercise> = runCatching { player.exercises }.getOrDefault(emptyList())

    @Test
    fun userSwipesADeckAndTheSummaryIsSubmitted() {
        signUp()
        val (main, tab) = vocabularyTab()
        val (deckRequest, deck) = openDeck(main, tab, 0, 0)
        val fragment = deckFragment(deck)
        assertTrue(waitUntil { fragment.flashcards.isNotEmpty() })
        // The matching card opens the swipe stack.
        fragment.binding!!.matchingCard.performClick()
        val (_, cards) = started(deck, FlashcardDeckCardActivity::class.java)
        val stack = navFragment(cards) as FlashcardDeckCardFragment
        assertTrue(waitUntil { stack.cards.size == 4 })
        // The first three swipes go right and the last one left, so three of the four cards are
        // mastered.
        repeat(4) { i -> swipe(stack, right = i < 3) }
        // Gives the last swipe's animation and the move to the summary time to finish.
        advance(1_000)
        assertTrue(waitUntil { navFragment(cards) is FlashcardDeckCardSummaryFragment })
        // A lambda, so each call fetches the server list again.
        val submitted = { users.getSubmittedFlashcardDecks(userManager.getUserId(), deck.flashcardDeck.id, false).blockingGet().entities }
        assertTrue(waitUntil { submitted().size == 1 })
        // The server records three mastered cards.
        assertEquals(3, submitted()[0].masteredFlashcardCount)
        // All four cards are submitted one by one.
        assertTrue(waitUntil { users.getSubmittedFlashcards(userManager.getUserId(), deck.flashcardDeck.id, false).blockingGet().entities.size == 4 })

        // Opened again, the deck shows its progress and leaves the mastered cards out of the practice.
        val againController = Robolectric.buildActivity(FlashcardDeckActivity::class.java, deckRequest).setup()
        val again = againController.get()
        val reopened = deckFragment(again)
        assertTrue(waitUntil { reopened.flashcards.isNotEmpty() })
        val charts = reopened.binding!!.chartsProgress
        assertEquals(View.VISIBLE, charts.root.visibility)
        // Three mastered of four cards is 75.
        assertEquals(75, charts.row1.progress)
        reopened.binding!!.matchingCard.performClick()
        val (_, fewer) = started(again, FlashcardDeckCardActivity::class.java)
        val left = navFragment(fewer) as FlashcardDeckCardFragment
        // Only the one card not mastered remains to practise.
        assertTrue(waitUntil { left.cards.size == 1 })
        // Tapping the charts opens the progress sheet in the fragment's child manager.
        charts.root.performClick()
        waitUntil(1_000) { false }
        val sheet = reopened.childFragmentManager.findFragmentByTag("ProgressDeckBottomSheetDialog") as ProgressDeckBottomSheetDialog
        // The sheet shows the same 75 as a percentage.
        assertEquals("75%", sheet.requireView().findViewById<TextView>(R.id.tv_progress_percentage).text.toString())
        // Re-created by the system, the sheet has no deck to show and closes.
        val recreated = deckFragment(againController.recreate().get())
        waitUntil(1_000) { false }
        // The restored sheet is gone after a second.
        assertNull(recreated.childFragmentManager.findFragmentByTag("ProgressDeckBottomSheetDialog"))
    }

    /** Drags the top card 300 px right or left and lets it go, through the stack's own swipe callback. */
    private fun swipe(stack: FlashcardDeckCardFragment, right: Boolean) {
        // A SwipeCallback is built around a FlashcardDeckCardListener for the stack, with fixed
        // StackConfig values.
        val callback = SwipeCallback(FlashcardDeckCardListener(stack), StackConfig(5, 0.0f, 0.02f, 48, 15.0f))
        val rv = stack.binding!!.rvStack
        // The top card is holder 0.
        val holder = rv.holder(0)
        // Drawing with a horizontal offset of 300 or -300 while active is the drag itself.
        callback.onChildDraw(Canvas(), rv, holder, if (right) 300f else -300f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // The direction tells the listener whether the card was known.
        callback.onSwiped(holder, if (right) ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT)
        // Advancing lets the swipe animation end before the view is reset.
        advance(500)
        callback.clearView(rv, holder)
    }

    /**
     * Opens the second deck of the first group and its swipe stack, waiting until its four cards
     * are loaded.
     */
    private fun cardStack(): Pair<FlashcardDeckCardActivity, FlashcardDeckCardFragment> {
        val (main, tab) = vocabularyTab()
        val (_, deck) = openDeck(main, tab, 0, 1)
        val fragment = deckFragment(deck)
        assertTrue(waitUntil { fragment.flashcards.isNotEmpty() })
        fragment.binding!!.matchingCard.performClick()
        val (_, cards) = started(deck, FlashcardDeckCardActivity::class.java)
        val stack = navFragment(cards) as FlashcardDeckCardFragment
        assertTrue(waitUntil { stack.cards.size == 4 })
        return cards to stack
    }

    @Test
    fun theStackFlipsUndoesRestartsAndShuffles() {
        val (cards, stack) = cardStack()
        val controls = stack.binding!!
        // Called only so the stack is laid out before the controls are used.
        stack.binding!!.rvStack.holder(0)
        // Flip shows the out-language side, and the title switches to the deck's out-language
        // name.
        controls.btnFlip.performClick()
        assertEquals(false, stack.showInLang)
        assertEquals(stack.flashcardDeck.outLangName, cards.title.toString())
        // A swipe removes the top card, leaving three.
        swipe(stack, right = true)
        assertEquals(3, stack.swipeAdapter.itemCount)
        // Skip puts the card back: four cards again, the first with an INIT background.
        controls.btnSkip.performClick()
        assertEquals(4, stack.swipeAdapter.itemCount)
        assertEquals(app.viewmodel.BackgroundType.INIT, stack.swipeAdapter.cards[0].backgroundType)
        swipe(stack, right = false)
        // Wrong after a left swipe restores the in-language side and all four cards, every one in
        // the INIT state.
        controls.btnWrong.performClick()
        assertEquals(true, stack.showInLang)
        assertEquals(4, stack.swipeAdapter.itemCount)
        assertTrue(stack.cards.all { it.backgroundType == app.viewmodel.BackgroundType.INIT })
        // Back must keep the same cards; the ids are compared as sets so the order may change.
        val before = stack.swipeAdapter.cards.map { it.flashcardId }.toSet()
        controls.btnBack.performClick()
        assertEquals(before, stack.swipeAdapter.cards.map { it.flashcardId }.toSet())
    }

    @Test
    fun aGuestSeesTheSummaryWithoutSubmitting() {
        val (cards, stack) = cardStack()
        // All four cards are swiped right as a guest.
        repeat(4) { swipe(stack, right = true) }
        advance(1_000)
        assertTrue(waitUntil { navFragment(cards) is FlashcardDeckCardSummaryFragment })
        val summary = navFragment(cards) as FlashcardDeckCardSummaryFragment
        // The summary counts four correct cards.
        assertTrue(waitUntil { summary.correctCount == 4 })
        assertEquals(View.VISIBLE, summary.binding!!.llSummary.visibility)
        assertEquals(View.VISIBLE, summary.binding!!.lStart.root.visibility)
        // No error view shows, although nothing is submitted for a guest.
        assertEquals(View.GONE, summary.binding!!.vErrorData.root.visibility)
    }

    @Test
    fun aGroupListsItsDecksAndGatesPremiumOnes() {
        val (main, tab) = vocabularyTab()
        val groups = tab.getPresenter().deckViewModels
        // The first group holding a premium deck; if there is none, -1 makes holder fail.
        val premiumGroup = groups.indexOfFirst { g -> g.flashcardDecks.any { it.premium } }
        // See all opens the group's full list.
        tab.binding!!.rvGroups.holder(premiumGroup).itemView.findViewById<View>(R.id.tv_see_all).performClick()
        val (_, list) = started(main, FlashcardDecksListActivity::class.java)
        val decks = list.flashcardDecksListAdapter.decks
        // The list shows every deck of the group.
        assertEquals(groups[premiumGroup].flashcardDecks.size, decks.size)
        val rv = list.findViewById<RecyclerView>(R.id.rv_flashcard_decks)
        rv.holder(decks.indexOfFirst { it.premium }).itemView.findViewById<View>(R.id.cv_image).performClick()
        // A premium deck opens PremiumActivity.
        started(list, PremiumActivity::class.java)
        rv.holder(decks.indexOfFirst { !it.premium }).itemView.findViewById<View>(R.id.cv_image).performClick()
        // A free deck opens the deck screen.
        started(list, FlashcardDeckActivity::class.java)
    }
}

/** Picks `file` through the image picker the app launches from `button`. */
object ImagePickerStandIn {
    fun pick(activity: Activity, button: View, file: File) {
        // The button must launch the image picker activity of the picker library in use.
        button.performClick()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(com.esafirm.imagepicker.features.ImagePickerActivity::class.java.name, request.component!!.className)
        // A single Image with id 1 and the file's name and path.
        val picked = arrayListOf(Image(1L, file.name, file.path))
        // Answering that request with RESULT_OK and the list under "selectedImages" is how the
        // form receives the chosen file.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("selectedImages", picked))
    }
}
