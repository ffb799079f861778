/*
 * Lets the user create a new flashcard deck or edit one passed in through the intent extra, with
 * in and out language names, an out language, and an optional picture or emoji set. onCreate fills
 * the form from the deck and wires the buttons, and every text change refreshes the done menu
 * item. Pressing done either compares and updates the edited deck or builds a new one. With a user
 * id, the work runs through presenter requests that upload the image and then save.
 * finishWithResult returns the deck to the caller and, for new decks only, logs analytics and
 * gamification metrics.
 */
package com.solvedor.android.ui.flashcard.deck.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import com.solvedor.android.R
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.Language

import app.flashcard3.AddFlashcardDeckView
import app.flashcard3.AddDeckClickListener
import app.flashcard3.AddDeckLambda
import app.flashcard3.AddFlashcardDeckViewModel
import app.flashcard3.DeckOptionsClickListener
import app.rx.RxUtils
import com.esafirm.imagepicker.features.registerImagePicker
import io.reactivex.rxjava3.core.Single
import ui.base.PresenterActivity
import databinding.ActivityAddFlashcardDeckBinding
import listeners.ListenerRegistration
import app.badges.DrawableImageLoader
import app.badges.EmojiFormatter
import managers.LanguageManager
import app.viewmodel.NewMetric
import app.rx.wrap
import extensions.hide
import views.registerListener
import extensions.show

import org.koin.android.ext.android.inject

import java.util.Date
import java.util.UUID

@SuppressWarnings("TooManyFunctions")
class AddFlashcardDeckActivity : PresenterActivity(0),
    AddFlashcardDeckView {

    private var disposable: ListenerRegistration? = null
    override val presenter: AddFlashcardDeckViewModel by inject()
    override val binding get() = super.binding as ActivityAddFlashcardDeckBinding
    /**
     * Picture source for the deck: null when none was picked and "" after removal. Any other value
     * is a local uri that is uploaded on done.
     */
    var imageUri: String? = null
    val emojiFormatter by inject<EmojiFormatter>()
    val languageRepository by inject<LanguageManager>()
    val flagLoader by inject<DrawableImageLoader>()

    /** Picked photos go to AddDeckLambda 1; registered here, before the activity starts. */
    val launcher = registerImagePicker { AddDeckLambda(this, 1).invoke(it) }

    /**
     * A separate list from the deck's own codes, because toMutableList always copies. Clearing it
     * on removal leaves the deck untouched until done writes it back.
     */
    var emojiCodes: MutableList<Int>? = null
    private var deck: FlashcardDeck? = null
    /**
     * A snapshot taken before editing. done mutates deck in place, so comparing against deck
     * itself would always find no change.
     */
    private var originalDeck: FlashcardDeck? = null
    var selectedLanguage: Language? = null
    /**
     * Set only by the creation path of done. finishWithResult reads it, so edits never log
     * creation metrics.
     */
    private var deckCreated = false

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Rebuilds the options menu, so onCreateOptionsMenu recomputes the done item's colour and
        // enabled state after each edit.
        override fun afterTextChanged(s: Editable?) {
            invalidateOptionsMenu()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = this.binding

        setSupportActionBar(view.tbAddFlashcardDeck)
        // A missing or non-deck extra gives null, which selects the creation path everywhere
        // below.
        deck = intent.getSerializableExtra(EXTRA_FLASHCARD_DECK) as? FlashcardDeck

        deck?.let {
            originalDeck = it.copy()
            emojiCodes = it.emojiCodes?.toMutableList()
        }

        view.etInLangText.apply {
            // The watcher is attached before setText, so pre-filled names also refresh the menu.
            addTextChangedListener(textWatcher)
            setText(deck?.inLangName ?: "")
        }

        view.etOutLangText.apply {
            addTextChangedListener(textWatcher)
            setText(deck?.outLangName ?: "")
        }

        view.tvOutLang.apply {
            text = languageRepository.getAppLanguageName()

            // first throws if no language has localizedSymbol "de". That language supplies the
            // fixed in-language label.
            languageRepository.languages.first {
                it.localizedSymbol == "de"
            }.let {
                // Falls back to "" when the language has no translation for the current
                // translation code.
                view.tvInLang.text = it.translations[languageRepository.getTranslationLanguageCode()]?.localizedName ?: ""

                deck?.let { deck ->
                    imageUri = deck.imageUri
                    val outLangSymbol = deck.outLangSymbol ?: ""
                    val outLangLocale = deck.outLangLocale ?: ""
                    // Missing symbol or locale is passed as "". If nothing is found, the flag
                    // stays unloaded here and tvOutLang keeps the app language name set above.
                    selectedLanguage = languageRepository.findEnabledLanguage(outLangSymbol, outLangLocale)
                    selectedLanguage?.let {
                        flagLoader.loadImage(it.flag, null, view.ivOutFlag)
                        // text is tvOutLang's, the receiver of the enclosing apply; let adds no
                        // receiver.
                        text = it.translations[languageRepository.getTranslationLanguageCode()]?.localizedName
                    }

                    val emojiCodes = deck.emojiCodes ?: listOf()
                    val emojis = emojiFormatter.format(emojiCodes)
                    showImage(emojis, deck.imageUri)
                } ?: run {
                    languageRepository.languages.first {
                        it.localizedSymbol == languageRepository.getAppLanguage()
                    }.let {
                        flagLoader.loadImage(it.flag, null, view.ivOutFlag)
                    }
                }
            }
        }

        view.apply {
            tbAddFlashcardDeck.setNavigationOnClickListener {
                presenter.disposables.clear()
                finish()
            }

            view.tvAddEmoji.setOnClickListener {
                AddDeckClickListener(this@AddFlashcardDeckActivity, 1).onClick(it)
            }

            view.tvAddPhoto.setOnClickListener {
                AddDeckClickListener(this@AddFlashcardDeckActivity, 2).onClick(it)
            }

            disposable = registerListener(this@AddFlashcardDeckActivity) {
                invalidateOptionsMenu()
            }

            // Undoes showImage: hides the picture and remove button and brings back both add
            // buttons.
            ivRemove.setOnClickListener {
                ivRemove.hide()
                tvAddEmoji.show()
                tvAddPhoto.show()
                pvImage.hide()

                // Removal stores "" rather than null. The edit path treats an empty uri as "no
                // upload". The emoji selection is cleared too.
                imageUri = ""
                emojiCodes?.clear()
            }

            llOutFlag.setOnClickListener {
                DeckOptionsClickListener(this@AddFlashcardDeckActivity, binding, 1).onClick(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_flashcard_deck, menu)

        menu.findItem(R.id.done).apply {
            val title = title.toString()
            // Both fields must be non-empty. For example, in "Haus" and out "" disables the item
            // and tints it with secondaryColor.
            val hasValidTexts = binding.etInLangText.text.isNotEmpty() && binding.etOutLangText.text.isNotEmpty()
            val spannableTitle = SpannableString(title)
            val color = if (hasValidTexts) {
                RxUtils.resolveColor(this@AddFlashcardDeckActivity, R.attr.colorPrimary)
            } else {
                RxUtils.resolveColor(this@AddFlashcardDeckActivity, R.attr.secondaryColor)
            }
            val spanColor = ForegroundColorSpan(color)
            spannableTitle.apply {
                // The span covers the whole title, from 0 to its length.
                setSpan(spanColor, 0, spannableTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            setTitle(spannableTitle)

            isEnabled = hasValidTexts
        }

        return super.onCreateOptionsMenu(menu)
    }

    @SuppressWarnings("ReturnCount")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
                // A tap while either field is empty is consumed without saving.
                if (binding.etInLangText.text.isNullOrEmpty() || binding.etOutLangText.text.isNullOrEmpty()) {
                    return true
                }
            item.isEnabled = true

            val newDeck = deck
            val oldDeck = originalDeck
            // Both fields are set together in onCreate only when a deck came in, so this branch is
            // the edit path.
            if (newDeck != null && oldDeck != null) {
                newDeck.apply {
                    inLangName = binding.etInLangText.text.toString()
                    outLangName = binding.etOutLangText.text.toString()
                    this.emojiCodes = this@AddFlashcardDeckActivity.emojiCodes
                    this.imageUri = this@AddFlashcardDeckActivity.imageUri ?: ""
                    // Without a chosen language, the translation language code stands in and the
                    // locale becomes "".
                    this.outLangSymbol = selectedLanguage?.symbol ?: languageRepository.getTranslationLanguageCode()
                    this.outLangLocale = selectedLanguage?.locale ?: ""
                    this.langCompositeKey = languageRepository.getCompositeLanguageKey(
                        selectedLanguage?.symbol ?: languageRepository.getTranslationLanguageCode()
                    )
                }

                // An unchanged edit finishes with a null result and sends no request.
                if (newDeck.areSameContent(oldDeck)) {
                    (presenter.view as AddFlashcardDeckView?)?.finishWithResult(null)
                    return true
                }

                if (presenter.userManager.hasUserId()) {
                    presenter.deck = newDeck
                    val newImageUri = newDeck.imageUri
                    // Uploads only when the uri is non-empty and differs from the original. Old
                    // "a" to new "a", or any change to "", goes straight to updateDeck.
                    if (!newImageUri.isNullOrEmpty() && newDeck.imageUri != oldDeck.imageUri) {
                        // A changed picture is uploaded before the deck is updated with its address
                        val uploadedImage = Single.just(newDeck.imageUri!!).wrap()
                            .map { uri: String -> Uri.parse(uri) }
                            .flatMap { uri: Uri -> presenter.uploadImage(uri) }
                        // The uploaded address overwrites newDeck.imageUri in place, so updateDeck
                        // sends the remote address, not the local uri.
                        val updateRequest = uploadedImage
                            .map { imageUrl: String -> newDeck.apply { imageUri = imageUrl } }
                            .flatMap { _: FlashcardDeck -> presenter.updateDeck(newDeck) }
                        presenter.runWithLoading(updateRequest)
                    } else {
                        presenter.runWithLoading(presenter.updateDeck(newDeck))
                    }
                } else {
                    // Without a user id, the deck goes to saveDeck instead of a loading-wrapped
                    // request.
                    presenter.saveDeck(newDeck)
                }

                return true
            }

            // Set before the request runs, so finishWithResult sees it whenever the presenter
            // calls back.
            deckCreated = true

            // The arguments are positional and must follow FlashcardDeck's constructor order. The
            // in-language text fills two slots, "de" matches the language looked up for tvInLang,
            // and the id is a fresh random UUID.
            val deckToSave = FlashcardDeck(
                binding.etInLangText.text.toString(),
                Date(),
                Date(),
                true,
                false,
                false,
                UUID.randomUUID(),
                null,
                null,
                null,
                imageUri,
                null,
                binding.etInLangText.text.toString(),
                "de",
                "",
                selectedLanguage?.locale,
                languageRepository.getCompositeLanguageKey(
                    selectedLanguage?.symbol ?: languageRepository.getTranslationLanguageCode()
                ),
                binding.etOutLangText.text.toString(),
                selectedLanguage?.symbol ?: languageRepository.getTranslationLanguageCode(),
                emojiCodes = emojiCodes
            )

            if (!presenter.userManager.hasUserId()) {
                presenter.saveDeck(deckToSave)
                return true
            } else {
                // A null or empty imageUri skips the upload chain entirely.
                if (!deckToSave.imageUri.isNullOrEmpty()) {
                    // The deck is created first, then its picture is uploaded and the deck updated
                    val createdDeck = presenter.createDeckRequest(deckToSave)
                        .doOnSuccess { savedDeck: FlashcardDeck -> presenter.deck = savedDeck }
                        .map { _: FlashcardDeck -> Uri.parse(deckToSave.imageUri.orEmpty()) }
                    // The first step stores the saved deck in presenter.deck, which the
                    // later step reads with !!.
                    val createRequest = createdDeck
                        .flatMap { uri: Uri -> presenter.uploadImage(uri) }
                        .map { imageUrl: String -> presenter.deck!!.apply { imageUri = imageUrl } }
                        .flatMap { savedDeck: FlashcardDeck -> presenter.updateDeck(savedDeck) }
                    // Create, upload and update run as one Single, so a failure at any step ends
                    // the whole chain.
                    presenter.runWithLoading(createRequest)
                } else {
                    // No doOnSuccess step sets presenter.deck on this path, so it is assigned
                    // before the request.
                    presenter.deck = deckToSave
                    presenter.runWithLoading(presenter.createDeckRequest(deckToSave))
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the form and any error while a request runs.
     */
    override fun showLoading() {
        binding.apply {
            vLoading.pbLoading.show()
            clForm.hide()
            vErrorData.root.hide()
        }
    }

    /**
     * Hides only the progress bar. The form stays hidden until showForm or showError changes it.
     */
    override fun hideLoading() {
        binding.apply {
            vLoading.pbLoading.hide()
        }
    }

    /** Brings the form back after a failed request, so it can be sent again. */
    fun showForm() {
        binding.apply {
            vErrorData.root.hide()
            clForm.show()
        }
    }

    /**
     * Does nothing when both values are null or empty, leaving the add buttons visible.
     */
    fun showImage(emojis: String?, imageUri: String?) {
        if (emojis.isNullOrEmpty().not() || imageUri.isNullOrEmpty().not()) {
            binding.pvImage.apply {
                setPictureContent(imageUri, html = emojis)

                show()
            }

            binding.ivRemove.show()
            binding.vLine.hide()
            binding.tvAddEmoji.hide()
            binding.tvAddPhoto.hide()
        }
    }

    override fun finishWithResult(deck: FlashcardDeck?) {
        // A null deck skips analytics but still counts a created deck. Media adds a second metric
        // only when hasMedia is true.
        if (deckCreated) {
            if (deck != null) {
                val tracker = navigator
                val screenClass = AddFlashcardDeckActivity::class.java.simpleName
                val params = Bundle().apply {
                    putBoolean("has_image", deck.hasImage())
                    putBoolean("has_emoji", deck.hasEmoji())
                    putString("in_lang", deck.inLangSymbol)
                    putString("out_lang", deck.outLangSymbol)
                    // Base parameters from the navigator are merged after the deck fields, so
                    // equal keys take the base value.
                    putAll(tracker.buildBaseBundle(screenClass))
                }
                tracker.firebaseAnalytics.logEvent("flashcard_deck_created", params)
            }

            val progressList = mutableListOf(NewMetric("number_of_created_flashcard_decks", null))

            if (deck != null && deck.hasMedia()) {
                progressList.add(NewMetric("number_of_added_flashcard_media", null))
            }

            gamificationManager.handleMetrics(progressList)
        }

        // The result is always RESULT_OK, and the extra is null for an unchanged edit.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTRA_FLASHCARD_DECK, deck) })

        finish()
    }

    /**
     * Replaces the form with the error view; showForm reverses it.
     */
    override fun showError() {
        binding.apply {
            clForm.hide()
            vErrorData.root.show()
        }
    }

    /**
     * Supplies the binding that the binding getter casts to ActivityAddFlashcardDeckBinding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityAddFlashcardDeckBinding.inflate(layoutInflater)

    companion object {
        // The same key reads the incoming deck and returns the resulting one.
        private const val EXTRA_FLASHCARD_DECK = "extra-flashcard-deck"
    }
}
