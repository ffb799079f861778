/*
 * Shows one flashcard as a two-sided card that flips with a 3D animation. For cards that are not
 * global, it also offers edit and delete actions in the options menu. The card comes from the
 * navigation arguments in onCreate and is bound to both faces in onViewCreated through
 * bindFlashcard, and the click listeners on the two faces lead into flipCard. Editing starts an
 * activity through a result launcher registered when the fragment is constructed. Deletion goes
 * through a confirmation dialog that is built once, reused, and dismissed when the view is
 * destroyed.
 */
package com.solvedor.android.ui.flashcard

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.inputmethod.a_2
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentFlashcardBinding
import app.exercises2.ExerciseDialogListener
import app.flashcard.FlashcardBindingInflater
import app.flashcard.FlashcardFragmentArgs
import app.flashcard.FlashcardView
import app.flashcard.DataPresenter
import app.flashcard.FlipAnimationListener
import app.flashcard.FlipClickListener
import app.login.KoinLazyResolver
import addflashcard.ui.FlashcardIntents
import com.solvedor.android.R
import com.solvedor.android.data.model.Flashcard
import util.ViewUtils
import ui.base.BasePresenter
import ui.base.PresenterFragment

class FlashcardFragment : PresenterFragment<FragmentFlashcardBinding>(
    FlashcardBindingInflater), FlashcardView {

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Resolved under a lock on first access, cast to DataPresenter and handed to the base class
     * through getPresenter, so every later call gets the same instance.
     */
    val binding2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KoinLazyResolver(this, 22).invoke() as DataPresenter }

    val navArgs: FlashcardFragmentArgs by navArgs()
    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; the edit menu item launches it.
     */
    val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), a_2(this, 7))

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it to bind the views.
     */
    lateinit var flashcard: Flashcard

    var deleteFlashcardDialog: AlertDialog? = null

    override fun getPresenter(): BasePresenter = binding2

    var isFlipping = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        flashcard = navArgs.flashcard
        // Global cards get no options menu, so the edit and delete items are never offered for
        // them.
        if (!flashcard.isGlobal)
            setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_flashcard, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                val intent = FlashcardIntents.createIntent(
                    requireContext(), flashcard, flashcard.flashcardDeckId, null
                )

                editLauncher.launch(intent)
            }
            R.id.delete -> {
                val dialog = deleteFlashcardDialog
                // The dialog is built and shown on the first delete tap and then kept; later taps
                // show it again only when it is hidden, so two copies never stack.
                if (dialog == null) {
                    deleteFlashcardDialog = AlertDialog.Builder(requireContext())
                        .setTitle(R.string.Flashcards_Label_DeleteFlashcard)
                        .setMessage(getString(R.string.Flashcards_Label_DeleteFlashcardWarning))
                        .setPositiveButton(R.string.Navigation_Button_OK, ExerciseDialogListener(this, 1))
                        .setNegativeButton(R.string.Navigation_Button_Cancel, null)
                        .show()
                } else if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            flashcardCardInFront.setOnClickListener(FlipClickListener(this@FlashcardFragment, this, 0))
            flashcardCardOutFront.setOnClickListener(FlipClickListener(this@FlashcardFragment, this, 1))

            bindFlashcard(flashcard)
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and clearing the field makes
        // the next delete build a new dialog with the current context.
        deleteFlashcardDialog?.dismiss()
        deleteFlashcardDialog = null
        super.onDestroyView()
    }

    fun flipCard(frontLayout: FrameLayout, backLayout: FrameLayout) {
        // Raised before the animation is set up; the catch block lowers it again when setup
        // throws.
        isFlipping = true

        try {
            ViewUtils.show(frontLayout)

            // Camera distance grows with screen density so the perspective looks alike across
            // devices; at density 2.0 both faces get 16000.
            val scale = 8000 * requireContext().resources.displayMetrics.density
            frontLayout.cameraDistance = scale
            backLayout.cameraDistance = scale

            // The outgoing animation targets the back layout and the incoming one targets the
            // front layout, and both are started together.
            val outAnim: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.animator_flip_out) as AnimatorSet
            outAnim.setTarget(backLayout)

            val inAnim: AnimatorSet =
                AnimatorInflater.loadAnimator(context, R.animator.animator_flip_int) as AnimatorSet
            inAnim.setTarget(frontLayout)

            outAnim.start()
            inAnim.start()
            inAnim.addListener(FlipAnimationListener(backLayout, 0, this))
        } catch (e: Exception) {
            isFlipping = false
            e.message
        }
    }

    fun bindFlashcard(flashcard: Flashcard) {
        // Does nothing when the view is gone. Only the first item of the card is shown, and a null
        // or empty item list leaves the text and picture views as they were.
        binding?.also { fragmentBinding ->
            flashcard.items?.firstOrNull()?.also { item ->
                fragmentBinding.flashcardItemInFrontText.text = item.inLangText
                fragmentBinding.flashcardItemInFrontExample.text = item.inLangExample
                fragmentBinding.flashcardItemInFrontDescription.text = item.inLangDescription

                fragmentBinding.flashcardItemOutFrontText.text = item.outLangText
                fragmentBinding.flashcardItemOutFrontExample.text = item.outLangExample
                fragmentBinding.flashcardItemOutFrontDescription.text = item.outLangDescription

                val imageUri = item.imageUri
                val emojiCodes = item.emojiCodes
                val imageName = item.imageName
                val textSize = 60f

                fragmentBinding.flashcardItemPicture.setPictureContent(imageUri, imageName, emojiCodes, textSize = textSize)
            }
        }
    }
}
