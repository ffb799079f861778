/*
 * Shows flashcard deck groups in a vertical list and switches between a shimmer placeholder, the
 * list and an error view. Loading is left to the Koin-injected FlashcardDecksViewModel, which also
 * serves as the presenter. showDecks caches the groups it receives, so a recreated view reuses
 * them instead of loading again. A reload clears the presenter's deck collections before loading.
 * It is started by the error view's retry text, by a RESULT_OK from any screen opened through the
 * shared result launcher, by refresh, and by becoming premium. Deck clicks are gated on the user's
 * premium state.
 */
package app.vocabulary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvedor.android.R
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import com.solvedor.android.databinding.FragmentVocabularyBinding
import com.solvedor.android.ui.flashcard.deck.add.AddFlashcardDeckActivity
import com.solvedor.android.ui.flashcard.deck.list.FlashcardDecksListActivity
import app.badges.UserManager
import extensions.hide
import extensions.show
import app.flashcard.ui2.FlashcardDeckGroupAdapter
import app.flashcard2.FlashcardDeckIntents
import c2.PremiumIntents
import org.koin.android.ext.android.inject
import ui.base.PresenterFragment
import ui.base.VisibilityAware

class FlashcardDecksFragment : PresenterFragment<FragmentVocabularyBinding>(
        VocabularyBindingInflater), DecksReloadable,
    VisibilityAware {

    /**
     * Holds the last groups passed to showDecks. It lives on the fragment instead of the view, so
     * a recreated view can show them again without loading.
     */
    private var decksGroups = arrayListOf<FlashcardDeckGroupViewModel>()

    private val viewModel by inject<FlashcardDecksViewModel>()
    private val userState by inject<UserManager>()

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment starts. Any screen launched here that returns RESULT_OK triggers a full reload.
     */
    private val activity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            reload()
        }
    }

    override fun reload() {
        // Both presenter collections are cleared before loading, so nothing from the previous load
        // remains when the new one begins.
        showLoading()
        getPresenter().deckViewModels.clear()
        getPresenter().deckGroups.clear()
        getPresenter().loadDeckGroups()
    }

    override fun reloadIfRequested(isRequested: Boolean) {
        if (isRequested) reload()
    }

    override fun refresh() = reload()

    // Becoming premium unlocks decks, so they are loaded again.
    override fun setPremium(premium: Boolean) = reloadIfRequested(premium)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops the items already present, so only the entries of menu_vocabulary remain.
        menu.clear()
        inflater.inflate(R.menu.menu_vocabulary, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) activity.launch(Intent(
            requireContext(),
            AddFlashcardDeckActivity::class.java
        ))
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreenEvent("flashcard_decks_screen", FlashcardDecksFragment::class.java.simpleName)
        // Loads only when no groups have been shown yet and the presenter's canLoadDeckGroups
        // check passes.
        if (decksGroups.isEmpty() && getPresenter().canLoadDeckGroups()) getPresenter().loadDeckGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getActivity() as? AppCompatActivity)?.setSupportActionBar(binding?.tbVocabulary)
        binding?.run {
            (vErrorData.extraView as TextView).setOnClickListener {
                showLoading()
                getPresenter().loadDeckGroups()
            }
        }
        if (decksGroups.isEmpty()) {
            getPresenter().loadDeckGroups()
        } else {
            // With cached groups, the placeholder is stopped and the list is rebuilt right away.
            binding?.slFlashcards?.run {
                hide()
                stopShimmer()
            }
            showDecks(decksGroups)
        }
    }

    override fun getPresenter(): FlashcardDecksViewModel {
        return viewModel
    }

    fun showDecks(decksGroups: ArrayList<FlashcardDeckGroupViewModel>) {
        binding?.run {
            vErrorData.root.hide()
            rvGroups.show()
            this@FlashcardDecksFragment.decksGroups = decksGroups
            rvGroups.run {
                // Each call builds a new adapter, so the whole list is replaced rather than
                // updated.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                (layoutManager as LinearLayoutManager).initialPrefetchItemCount = 4
                adapter = FlashcardDeckGroupAdapter(decksGroups, userState,{ flashcardDeckGroup->
                    activity.launch(
                        Intent(
                            requireContext(),
                            FlashcardDecksListActivity::class.java
                        ).putExtra("flashcardDeckGroup", flashcardDeckGroup)
                    )
                }, { flashcardDeck ->
                    if (flashcardDeck.premium && !userState.premium) {
                        if (!userState.premium) startActivity(PremiumIntents.createIntent(requireContext()))
                    } else {
                        activity.launch(FlashcardDeckIntents.createIntent(requireContext(), flashcardDeck))
                    }
                })
            }
        }
    }

    fun showLoading() {
        binding?.run {
            slFlashcards.show()
            slFlashcards.startShimmer()
            rvGroups.hide()
            vErrorData.root.hide()
        }
    }

    /**
     * Shows only the error view, whose retry text loads the groups again.
     */
    fun showError() {
        binding?.run {
            slFlashcards.stopShimmer()
            slFlashcards.hide()
            rvGroups.hide()
            vErrorData.root.show()
        }
    }

}
