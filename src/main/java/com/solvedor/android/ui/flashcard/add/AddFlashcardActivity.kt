/*
 * Lets the user create a new two-sided flashcard, or edit the first item of an existing one, and
 * hands the result to the injected FlashcardRepository, which also acts as the presenter. onCreate
 * reads the card, the deck id and the target-language symbol from the intent extras, fills the
 * form, and wires the flip, emoji, photo and remove controls. The chosen emojis and picture are
 * held in selectedEmojiCodes and imageUri until the done action copies them into the item. With a
 * user id, saving runs Rx chains through repository.execute, with an upload step when a new image
 * is set; without one, repository.saveFlashcard is called. finishWithResult returns the card to
 * the caller and closes the screen.
 */
package com.solvedor.android.ui.flashcard.add

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.viewmodel.NewMetric

import com.solvedor.android.R
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardItem
import com.solvedor.android.data.model.Language
import com.solvedor.android.network.response.UploadResponse
import com.solvedor.android.ui.view.PictureView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView

import app.databinding.AddFlashcardBinding

import addflashcard.ui.AddFlashcardView
import addflashcard.ui.ButtonClickListener
import addflashcard.ui.FileBodyMapper
import addflashcard.ui.FlashcardRepository
import addflashcard.ui.FlashcardTextWatcher
import addflashcard.ui.FlipClickListener
import addflashcard.ui.FlashcardCallback
import addflashcard.ui.FlashcardUploadStep
import addflashcard.ui.ImagePartUploader
import addflashcard.ui.ResultHandler

import app.flashcard.FlipAnimationListener

import util.RxUtils

import views.ViewUtils

import app.badges.DrawableImageLoader
import app.badges.EmojiFormatter
import services.LanguageManager
import services.UserManager

import com.esafirm.imagepicker.features.ImagePickerLauncher as ImagePicker
import com.esafirm.imagepicker.features.registerImagePicker

import io.reactivex.rxjava3.core.Single

import ui.base.BasePresenter
import ui.base.PresenterActivity

import org.koin.android.ext.android.inject

import java.util.Date
import java.util.Objects
import java.util.UUID

/**
 * The base class gets its binding from inflateBinding and drives the injected repository as its
 * presenter; implementing AddFlashcardView lets the repository call back into this screen.
 */
class AddFlashcardActivity : PresenterActivity(0), AddFlashcardView {
    private val repository by inject<FlashcardRepository>()
    val emojiFormatter by inject<EmojiFormatter>()
    private val languageManager by inject<LanguageManager>()
    private val imageLoader by inject<DrawableImageLoader>()
    private val userManager by inject<UserManager>()

    /**
     * Card passed in for editing; null means the screen creates a new card.
     */
    private var existingFlashcard: Flashcard? = null
    /**
     * First item of the card being edited; because it is the stored object, the done action's
     * in-place writes change it too.
     */
    private var currentItem: FlashcardItem? = null
    /**
     * Copy of the first item taken before any edits, compared with the edited item so that an
     * unchanged card is not saved.
     */
    private var originalItem: FlashcardItem? = null
    /**
     * Target-language symbol from the caller; when null, the language manager's translation
     * language code is used instead.
     */
    private var outLocalizedSymbol: String? = null
    /**
     * Set only when a new card is built, so finishWithResult logs the creation event and media
     * metric for new cards and not for edits.
     */
    private var awaitingResult: Boolean = false
    /**
     * Checked by the flip button so taps during a running animation are ignored; flipCards sets
     * it.
     */
    var isFlipping = false
    var isFlipped = false
    /**
     * Registered in onCreate; the add-photo click reads it at click time, so it is set by the time
     * the user can tap.
     */
    var pickerLauncher: ImagePicker? = null
    private lateinit var flashcardDeckId: UUID
    /**
     * Emoji codes chosen for the picture; picking a photo or removing the picture clears them.
     */
    var selectedEmojiCodes: MutableList<Int>? = null
    /**
     * Path or stored URI of the card's picture; on edit, a non-empty value that differs from the
     * original item's triggers an upload before the update.
     */
    var imageUri: String? = null

    var isInitialState = true

    /**
     * One watcher instance shared by both main text fields, whose contents also decide whether the
     * done item is enabled.
     */
    private val textWatcher = FlashcardTextWatcher(this, 0)

    /**
     * Builds the binding by hand: it inflates the layout without a parent, looks up each required
     * child and constructs AddFlashcardBinding. missingId always holds the id currently being
     * looked up, so when a lookup returns null, return@run leaves the block and the throw below
     * names exactly that id. cv_back, cv_front and iv_in_lang_flag are checked for presence but
     * not passed to the binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_flashcard, null, false)
        var missingId = R.id.cl_form

        // Binds each required child view and stops at the first one missing from the layout
        run {
            val clForm = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cv_back
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run
            missingId = R.id.cv_front
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run
            missingId = R.id.et_in_lang_description
            val etInLangDescription = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.et_in_lang_example
            val etInLangExample = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.et_in_lang_text
            val etInLangText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.et_out_lang_description
            val etOutLangDescription = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.et_out_lang_example
            val etOutLangExample = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.et_out_lang_text
            val etOutLangText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.fl_back
            val flBack = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.fl_front
            val flFront = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_in_lang_flag
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_out_lang_flag
            val ivOutLangFlag = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_remove
            val ivRemove = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.pv_image
            val pvImage = ViewBindings.findChildViewById<PictureView>(view, missingId) ?: return@run
            missingId = R.id.tb_add_flashcard
            val tbAddFlashcard = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) ?: return@run
            missingId = R.id.tv_add_emoji
            val tvAddEmoji = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_add_photo
            val tvAddPhoto = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_flip_card
            val tvFlipCard = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.v_line
            val vLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Reached only when every lookup succeeded; the root is cast to LinearLayout, so the
            // layout's root must be one.
            return AddFlashcardBinding(
                view as LinearLayout,
                clForm,
                etInLangDescription,
                etInLangExample,
                etInLangText,
                etOutLangDescription,
                etOutLangExample,
                etOutLangText,
                flBack,
                flFront,
                ivOutLangFlag,
                ivRemove,
                pvImage,
                tbAddFlashcard,
                tvAddEmoji,
                tvAddPhoto,
                tvFlipCard,
                vLine,
            )
        }

        // getResourceName gives the full package:type/name form of the missing id for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The injected repository doubles as this screen's presenter.
     */
    override val presenter: BasePresenter get() = repository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The base class exposes a plain ViewBinding; this cast relies on inflateBinding having
        // returned AddFlashcardBinding.
        val binding = binding as AddFlashcardBinding

        setSupportActionBar(binding.tbAddFlashcard)

        // Starts with the new-card title, which the edit branch below replaces.
        binding.tbAddFlashcard.title = getString(R.string.Flashcards_Label_NewFlashcard)

        // Both extras are optional; as? turns a missing or differently typed value into null.
        existingFlashcard = intent.getSerializableExtra("extra-flashcard") as? Flashcard
        outLocalizedSymbol = intent.getSerializableExtra("extra-flashcard-deck-out-localized-symbol") as? String

        // first() throws if the card's items list is empty, while a null list just yields null.
        currentItem = existingFlashcard?.items?.first()
        // Unlike the optional extras, this cast is unchecked, so a missing deck id throws here.
        flashcardDeckId = intent.getSerializableExtra("extra-flashcard-deck-id") as UUID

        // Edit mode logs the edit screen and swaps the title. originalItem is a copy while
        // currentItem stays the stored object, so later in-place edits leave the copy as the
        // baseline for comparison.
        existingFlashcard?.let {
            navigator.logScreenEvent("flashcard_edit_screen", AddFlashcardActivity::class.java.simpleName)

            binding.tbAddFlashcard.title = getString(R.string.Flashcards_Label_EditFlashcard)
            originalItem = it.items?.first()?.copy()
            currentItem = it.items?.first()
        }

        // toMutableList makes a new list, so later changes to the selection do not touch the
        // item's own list.
        selectedEmojiCodes = currentItem?.emojiCodes?.toMutableList()

        // isFlipping is checked first, so a tap during an animation starts no second flip.
        binding.tvFlipCard.setOnClickListener {
            if (!isFlipping) {
                FlipClickListener(this, binding, 0).onClick(binding.tvFlipCard)
            }
        }

        // The watchers are attached before setText, so filling the fields from the item also
        // passes through the watcher.
        binding.apply {
            etInLangText.addTextChangedListener(textWatcher)
            etOutLangText.addTextChangedListener(textWatcher)

            etInLangText.setText(currentItem?.inLangText.orEmpty())
            etOutLangText.setText(currentItem?.outLangText.orEmpty())
            etInLangDescription.setText(currentItem?.inLangDescription.orEmpty())
            etOutLangDescription.setText(currentItem?.outLangDescription.orEmpty())
            etInLangExample.setText(currentItem?.inLangExample.orEmpty())
            etOutLangExample.setText(currentItem?.outLangExample.orEmpty())
        }

        // New card: the flag shown is the first enabled language whose localized symbol matches
        // the caller's symbol, or else the translation language code; with no match, no flag is
        // loaded.
        if (existingFlashcard == null) {
            val selectedSymbol = outLocalizedSymbol ?: languageManager.getTranslationLanguageCode()
            val selectedLanguage = languageManager.languages
                .filter { it.enabled }
                .firstOrNull { it.localizedSymbol == selectedSymbol }

            selectedLanguage?.let { it -> showOutLangFlag(it) }
        } else {
            // Keeping the item's current image here means that saving without touching the picture
            // writes the same URI back, so no upload happens.
            imageUri = currentItem?.imageUri
            val outLanguage = languageManager.findEnabledLanguage(currentItem?.outLangSymbol.orEmpty(), currentItem?.outLangLocale.orEmpty())
            outLanguage?.let { it -> showOutLangFlag(it) }

            // Emojis and the image go to the picture view together; showPictureContent leaves the
            // view hidden when both are empty.
            val emojisContent = emojiFormatter.formatEmojiCodes(currentItem?.emojiCodes.orEmpty())
            val itemImageUri = currentItem?.imageUri

            showPictureContent(emojisContent, itemImageUri)
        }

        binding.tbAddFlashcard.setNavigationOnClickListener {
            finish()
        }

        binding.tvAddEmoji.setOnClickListener(ButtonClickListener(this, 1))

        // The launcher is assigned just below; the lambda reads it only when clicked, so the order
        // of these two statements is harmless.
        binding.tvAddPhoto.setOnClickListener {
            pickerLauncher?.launch()
        }

        // Only the first picked image is used. Picking one drops any emoji selection and shows the
        // photo with no emoji content.
        pickerLauncher = registerImagePicker { images -> val imageUri = images.firstOrNull()?.path
            if (imageUri != null) {
                selectedEmojiCodes = null
                this.imageUri = imageUri.toString()
                showPictureContent(null, imageUri.toString())
            }
        }

        // Hides the picture and brings back the add controls. The image URI and the emoji
        // selection are both cleared.
        binding.ivRemove.setOnClickListener {
            binding.apply {
                pvImage.setPictureContent(null)
                ViewUtils.hide(pvImage)
                ViewUtils.hide(ivRemove)
                ViewUtils.show(vLine)
                ViewUtils.show(tvAddPhoto)
                ViewUtils.show(tvAddEmoji)
            }

            imageUri = null
            selectedEmojiCodes = null
        }
    }

    /**
     * The done item is enabled and tinted with colorPrimary only when both main texts have
     * content; otherwise it is disabled and tinted with secondaryColor. For example, a filled
     * source text with an empty target text gives a disabled, secondary-tinted item. The span
     * covers the whole title.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_flashcard, menu)

        val doneItem = menu.findItem(R.id.done)
        val title = doneItem.title.toString()

        val binding = binding as AddFlashcardBinding
        val nativeTextNotEmpty = binding.etInLangText.text.isNotEmpty()
        val targetTextNotEmpty = binding.etOutLangText.text.isNotEmpty()

        val spannable = SpannableString(title)

        val color = if (nativeTextNotEmpty && targetTextNotEmpty) {
            R.attr.colorPrimary
        } else {
            R.attr.secondaryColor
        }

        spannable.setSpan(
            ForegroundColorSpan(RxUtils.getThemeColor(this, color)),
            0,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        doneItem.title = spannable
        doneItem.isEnabled = nativeTextNotEmpty && targetTextNotEmpty

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handles the done action in two branches. Editing writes the form into the stored item and
     * saves only if the content changed; otherwise a new card with one item is built. Both
     * branches return true, consuming the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            val binding = binding as AddFlashcardBinding

            // A second guard beside the disabled menu item: if either main text is empty, nothing
            // is saved, but the event is still consumed.
            if (binding.etInLangText.text.isNullOrEmpty() || binding.etOutLangText.text.isNullOrEmpty()) {
                return true
            }

            item.isEnabled = true

            // Both values are set only in edit mode, so this branch handles edits and the code
            // after it creates new cards.
            if (originalItem != null && currentItem != null) {
                // The form is written into the stored first item in place. Empty description and
                // example fields are stored as null, so clearing one of them removes its previous
                // text. Emoji codes and the image URI are always overwritten, even with null.
                existingFlashcard?.items?.first()?.apply {
                    emojiCodes = selectedEmojiCodes
                    outLangText = binding.etOutLangText.text.toString()
                    inLangText = binding.etInLangText.text.toString()

                    var description = binding.etInLangDescription.text.toString()
                    inLangDescription = description.ifEmpty { null }

                    description = binding.etOutLangDescription.text.toString()

                    outLangDescription = description.ifEmpty { null }

                    val inExample = binding.etInLangExample.text.toString()
                    inLangExample = inExample.ifEmpty { null }

                    val outExample = binding.etOutLangExample.text.toString()
                    outLangExample = outExample.ifEmpty { null }

                    this.imageUri = this@AddFlashcardActivity.imageUri
                }

                // Non-null here because originalItem is only set from existingFlashcard. If the
                // edited item has the same content as the copy, the screen finishes through the
                // repository's view with a null card, which still returns RESULT_OK.
                val flashcard = existingFlashcard!!
                val original = originalItem!!
                val updatedItem = flashcard.items?.first()

                // Check if there are differences between the original item and the updated item
                if (updatedItem != null && updatedItem.areSameContent(original)) {
                    (repository.view as AddFlashcardActivity?)?.finishWithResult(null)
                    return true
                }

                // Flashcard has been modified
                if (repository.userManager.hasUserId()) {
                    // With a user id, the edited card is stored on the repository before either Rx
                    // chain is built and run.
                    repository.flashcard = flashcard
                    if (updatedItem != null) {
                        val updatedImageUri = updatedItem.imageUri
                        // An upload happens only when the new URI is non-empty and differs from
                        // the original. For example, original null with a picked path set leads to
                        // an upload, while an unchanged stored URI leads to the plain update
                        // below.
                        if (!updatedImageUri.isNullOrEmpty() && updatedItem.imageUri != original.imageUri) {
                            val newImageUri = updatedItem.imageUri!!
                            Objects.requireNonNull(newImageUri, "item is null")
                            // The chain maps the path to a file body, uploads it, writes the
                            // returned imageUri into the item and then runs FlashcardUploadStep,
                            // so the card is sent with the uploaded URI instead of the local path.
                            val justImage = Single.just(newImageUri)
                            val scheduledImage = RxUtils.applySchedulers(justImage)
                            // Upload the new image first, then update the flashcard with it
                            val fileBody = scheduledImage.map(FileBodyMapper)
                            val uploadedImage = fileBody.flatMap(ImagePartUploader(repository))
                            val updatedImage = uploadedImage.map { response: UploadResponse -> updatedItem.imageUri = response.imageUri }
                            val updateAction = updatedImage.flatMap(FlashcardUploadStep(repository, flashcard, 1))
                            repository.execute(updateAction)
                            return true
                        }
                    }
                    // With no new image (removed, unchanged or empty), the edited card is updated
                    // as it is.
                    repository.execute(repository.updateFlashcard(flashcard))
                    return true
                }

                // Without a user id, the edited card goes through saveFlashcard instead.
                repository.saveFlashcard(flashcard)
                return true
            }

            // Marks this as a creation so finishWithResult logs analytics for it.
            awaitingResult = true

            val symbol = outLocalizedSymbol ?: languageManager.getTranslationLanguageCode()

            val createDate = Date()
            val updateDate = Date()
            val user = if (userManager.hasUserId()) userManager.getUserId() else null

            // The card id is generated first so the item can refer to it as its parent; the item
            // also gets its own random id and the same deck id.
            val newFlashcardId = UUID.randomUUID()
            val newFlashcard = Flashcard(
                newFlashcardId,
                flashcardDeckId,
                UUID.randomUUID(),
                "de",
                null,
                symbol,
                null,
                createDate,
                updateDate,
                user,
                listOf(
                    FlashcardItem(
                        UUID.randomUUID(),
                        newFlashcardId,
                        flashcardDeckId,
                        Date(),
                        Date(),
                        if (userManager.hasUserId()) userManager.getUserId() else null,
                        "de",
                        outLocalizedSymbol ?: languageManager.getTranslationLanguageCode(),
                        null,
                        null,
                        null,
                        imageUri,
                        selectedEmojiCodes,
                        null,
                        binding.etInLangText.text.toString(),
                        binding.etOutLangText.text.toString(),
                    ),
                ),
            )

            // New card with a user id: an image leads to the longer chain, while a card without
            // one is stored on the repository and created directly.
            if (repository.userManager.hasUserId()) {
                if (newFlashcard.items?.first()?.imageUri != null) {
                    // Save the flashcard, upload its image and update it with the uploaded image
                    val saveAction = repository.createFlashcard(newFlashcard)
                    // The steps run in order: createFlashcard, FlashcardCallback 0,
                    // FlashcardUploadStep for newFlashcard, FlashcardCallback 1, and then the
                    // Single returned by FlashcardCallback 2. Each step starts only after the
                    // previous one emits.
                    val savedStep = saveAction.doOnSubscribe(FlashcardCallback(repository, 0))
                    val mappedStep = savedStep.map(FlashcardCallback(repository, 0))
                    val uploadStep = mappedStep.flatMap(FlashcardUploadStep(repository, newFlashcard, 0))
                    val resultStep = uploadStep.map(FlashcardCallback(repository, 1))
                    // The unchecked cast assumes FlashcardCallback 2 returns a Single of
                    // Flashcard.
                    val updateAction = resultStep.flatMap { @Suppress("UNCHECKED_CAST") (FlashcardCallback(repository, 2).apply(it) as Single<Flashcard>) }
                    repository.execute(updateAction)
                } else {
                    repository.flashcard = newFlashcard
                    repository.execute(repository.createFlashcard(newFlashcard))
                }
                return true
            }

            // Without a user id, the new card is saved through saveFlashcard.
            repository.saveFlashcard(newFlashcard)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Puts the card, or null, in the extra-flashcard result with RESULT_OK and closes the screen.
     * Creation analytics and the media metric are sent only when awaitingResult is set.
     */
    fun finishWithResult(flashcard: Flashcard?) {
        if (awaitingResult) {
            // The event carries flags for which optional parts the first item has, plus both
            // language symbols, merged with the navigator's base bundle.
            flashcard?.items?.first()?.let {
                val screenClass = AddFlashcardActivity::class.java.simpleName
                val bundle = Bundle()
                bundle.putBoolean("has_image", it.hasImage())
                bundle.putBoolean("has_emoji", it.hasEmoji())
                bundle.putBoolean("has_in_lang_example", !it.inLangExample.isNullOrEmpty())
                bundle.putBoolean("has_out_lang_example", !it.outLangExample.isNullOrEmpty())
                bundle.putBoolean("has_in_lang_description", !it.inLangDescription.isNullOrEmpty())
                bundle.putBoolean("has_out_lang_description", !it.outLangDescription.isNullOrEmpty())
                bundle.putString("in_lang", it.inLangSymbol)
                bundle.putString("out_lang", it.outLangSymbol)
                bundle.putAll(navigator.buildBaseBundle(screenClass))
                navigator.firebaseAnalytics.logEvent("flashcard_created", bundle)
            }

            // The media metric is added once for each created card whose hasMedia is true.
            if (flashcard != null && flashcard.hasMedia()) {
                gamificationManager.handleMetrics(listOf(NewMetric("number_of_added_flashcard_media", null)))
            }
        }

        val resultIntent = Intent()
        resultIntent.putExtra("extra-flashcard", flashcard)

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Shows layout and starts the flip-in animation on it together with the flip-out animation on
     * otherLayout. isFlipping is set here and reset only when setup throws; the end of the flip is
     * left to the FlipAnimationListener added to the flip-in set.
     */
    fun flipCards(layout: FrameLayout, otherLayout: FrameLayout) {
        isFlipping = true
        try {
            ViewUtils.show(layout)

            // The distance scales with screen density, for example 16000 at density 2.0, and is
            // the same for both faces so the two halves match.
            val scale = 8000 * resources.displayMetrics.density
            layout.cameraDistance = scale
            otherLayout.cameraDistance = scale

            val animOut = AnimatorInflater.loadAnimator(this, R.animator.animator_flip_out) as AnimatorSet
            animOut.setTarget(otherLayout)
            val animInt = AnimatorInflater.loadAnimator(this, R.animator.animator_flip_int) as AnimatorSet
            animInt.setTarget(layout)
            animOut.start()
            animInt.start()

            animInt.addListener(FlipAnimationListener(otherLayout, 1, this))
        } catch (e: Exception) {
            isFlipping = false
            e.message
        }
    }

    /**
     * Loads the language's flag into the target-language flag view only; the source flag view is
     * not touched here.
     */
    fun showOutLangFlag(language: Language) {
        val binding = binding as AddFlashcardBinding
        imageLoader.loadImage(
            language.flag,
            null,
            binding.ivOutLangFlag,
        )
    }

    /**
     * Shows the picture with its remove button and hides the add controls when either argument is
     * non-empty. With ("", null), for example, nothing changes, so whatever was shown before
     * stays.
     */
    fun showPictureContent(emojis: String?, imageUri: String?) {
        if ((emojis?.isNotEmpty() == true) || (imageUri?.isNotEmpty() == true)) {
            val binding = binding as AddFlashcardBinding
            binding.apply {
                pvImage.setPictureContent(imagePath = imageUri, html = emojis)
                ViewUtils.show(pvImage)
                ViewUtils.show(ivRemove)
                ViewUtils.hide(vLine)
                ViewUtils.hide(tvAddPhoto)
                ViewUtils.hide(tvAddEmoji)
            }
        }
    }

    /**
     * Hides the form container; nothing in this class shows it again.
     */
    fun hideForm() {
        val binding = binding as AddFlashcardBinding
        ViewUtils.hide(binding.clForm)
    }
}
