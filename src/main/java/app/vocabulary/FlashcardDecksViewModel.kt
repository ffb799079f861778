package app.vocabulary

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import app.badges.LanguageManager
import app.badges.UserManager
import app.data.local.QueryTask
import app.network.api.FlashcardApi
import app.network.api.UsersApi
import app.rx.wrap
import com.solvedor.android.AppDatabase
import com.solvedor.android.R
import com.solvedor.android.data.database.flashcard.FlashcardDeckDto
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.data.model.FlashcardDeckGroup
import com.solvedor.android.data.model.FlashcardDeckGroupEnum
import com.solvedor.android.data.viewmodel.FlashcardDeckGroupViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import ui.base.BasePresenter
import java.util.UUID

/**
 * Presenter of the vocabulary tab (FlashcardDecksFragment): the deck groups with their decks, and
 * the user's own decks. A signed-in user's own decks come from the API, a guest's from the local
 * database.
 */
class FlashcardDecksViewModel(
    val flashcardsService: FlashcardApi,
    val usersService: UsersApi,
    val languageManager: LanguageManager,
    val userManager: UserManager,
    val database: AppDatabase
) : BasePresenter() {

    /** Each group's decks, stored by DeckGroupResponseHandler as the requests come back. */
    val deckGroups = LinkedHashMap<FlashcardDeckGroup, List<FlashcardDeck>>()

    /** The groups as last shown, own decks first, then the deck groups in their order. */
    val deckViewModels = ArrayList<FlashcardDeckGroupViewModel>()

    private var loading = false

    /** A new load is allowed only while none is running. */
    fun canLoadDeckGroups(): Boolean = !loading

    /**
     * Failing deck groups are shown as none, so the own decks still appear; a failing request for
     * a group's decks shows the error view.
     */
    fun loadDeckGroups() {
        loading = true
        val ownGroup = ownDecksGroup()
        val compositeKey = languageManager.getCompositeLanguageKey(null)
        flashcardsService.getFlashcardDeckGroups()
            .onErrorReturn(EmptyDeckGroupsOnError())
            .flatMap { response ->
                val groups = response.entities.filter { it.enabled }.sortedBy { it.order }
                val requests = mutableListOf(loadOwnDecks(ownGroup))
                groups.forEach { group ->
                    requests.add(
                        flashcardsService.getFlashcardDecks(group.normalizedName, compositeKey)
                            .map(DeckGroupResponseHandler(this, group, 0))
                    )
                }
                Single.concat(requests).toList().map { listOf(ownGroup) + groups }
            }
            .wrap()
            .subscribe({ groups -> onDeckGroupsLoaded(groups) }, { onLoadFailed() })
            .addTo(disposables)
    }

    private fun loadOwnDecks(ownGroup: FlashcardDeckGroup): Single<Any> =
        if (userManager.hasUserId()) {
            usersService.getMyFlashcardDecks(userManager.getUserId())
                .map(DeckGroupResponseHandler(this, ownGroup, 1))
        } else {
            val query = RoomSQLiteQuery.acquire("SELECT * FROM table_flashcard_deck", 0)
            RxRoom.createSingle(QueryTask(7, database.flashcardDeckDao(), query))
                .map {
                    @Suppress("UNCHECKED_CAST")
                    FlashcardDeckDtoMapper.apply(it as List<FlashcardDeckDto>)
                }
                .onErrorReturn(EmptyListOnError())
                .map(DeckGroupResponseHandler(this, ownGroup, 2))
        }

    /** Groups without decks are left out. */
    private fun onDeckGroupsLoaded(groups: List<FlashcardDeckGroup>) {
        loading = false
        val languageCode = languageManager.getTranslationLanguageCode()
        deckViewModels.clear()
        groups.forEach { group ->
            val decks = deckGroups[group].orEmpty()
            if (decks.isNotEmpty()) {
                val name = group.translations?.get(languageCode)?.name ?: group.name
                deckViewModels.add(FlashcardDeckGroupViewModel(group.id, name, decks))
            }
        }
        (view as FlashcardDecksFragment?)?.showDecks(ArrayList(deckViewModels))
    }

    private fun onLoadFailed() {
        loading = false
        (view as FlashcardDecksFragment?)?.showError()
    }

    /**
     * The own decks form a group of their own that no server list holds; for a guest they are
     * stored on the device.
     */
    private fun ownDecksGroup(): FlashcardDeckGroup {
        val normalizedName = FlashcardDeckGroupEnum.MY_LIST.name.lowercase()
        return FlashcardDeckGroup(
            enabled = true,
            name = languageManager.context.getString(R.string.Flashcards_Label_MyDecks),
            normalizedName = normalizedName,
            order = -1,
            ownerId = if (userManager.hasUserId()) userManager.getUserId() else null,
            parentGroupId = null,
            storedOnDevice = !userManager.hasUserId(),
            createdAt = null,
            updatedAt = null,
            id = UUID.nameUUIDFromBytes(normalizedName.toByteArray()),
            translations = linkedMapOf(),
            isGlobal = false
        )
    }
}
