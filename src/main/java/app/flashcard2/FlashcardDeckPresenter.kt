/*
 * Loads a deck's flashcards, turns them into practice exercises, and deletes decks. The cards come
 * from one of three sources: the flashcard service for global decks, the users service for a
 * signed-in user's own decks, or the Room database for guests. For a signed-in user, the submitted
 * decks are fetched first, and the card request is chained after that step. Exercises are either
 * CONNECT_ITEMS groups of cards or one multiple-choice exercise per card. Items are handed on by
 * shuffling them, serializing them with Gson and inserting them into the tmp exercise table before
 * a click action runs. Every subscription is added to the inherited disposables.
 */
package app.flashcard2

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.convertUUIDToByte
import app.data.local.QueryTask
import app.network.api.FlashcardApi
import app.network.api.UsersApi
import app.viewmodel.ExerciseProgress
import com.solvedor.android.AppDatabase
import com.solvedor.android.R
import com.solvedor.android.data.database.exercise.TmpExerciseDto
import com.solvedor.android.data.database.flashcard.FlashcardDto
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDeck
import com.solvedor.android.network.response.FlashcardResponse
import com.solvedor.android.network.response.SubmittedFlashcardDecksResponse
import com.solvedor.android.network.response.SubmittedFlashcardsResponse
import app.badges.ContextHolder
import app.flashcard.FlashcardActionRunnable
import app.rx.wrap
import core.UserManager
import disposable.DisposableUtils
import io.reactivex.rxjava3.core.Completable
import ui.base.BasePresenter
import java.util.UUID
import io.reactivex.rxjava3.core.Single
import com.google.gson.Gson

class FlashcardDeckPresenter(
	val flashcardsService: FlashcardApi,
	val usersService: UsersApi,
	val userManager: UserManager,
	val database: AppDatabase,
	val stringProvider: ContextHolder
) : BasePresenter() {

	val cachedExercises = ArrayList<UUID>()
	/**
	 * Only the last element is read, by buildProgress; while the list is empty, progress falls
	 * back to the given size and zero counts.
	 */
	var lastSubmittedDecks: List<SubmittedFlashcardDeck> = ArrayList()
	/**
	 * Cards per CONNECT_ITEMS exercise; 10 cards are chunked 4, 4 and 2, which gives three
	 * exercises.
	 */
	val connectItemsChunkSize: Int = 4

	/**
	 * Chooses the card source from isGlobal and hasUserId, then hands the FlashcardResponse to
	 * FlashcardDeckLoader on success or FlashcardDeckCallbacks(this, 1) on error.
	 */
	fun loadDeck(flashcardDeck: FlashcardDeck) {
		val hasUserId = userManager.hasUserId()
		// Flashcards picked from the user's submitted decks, only for signed-in users
		val submittedFlashcards = if (hasUserId) {
			// The submitted-decks request passes through a callbacks map, a loader flatMap and
			// another callbacks map; an error is replaced by the SubmittedDecksErrorFallback
			// value, so the chain can go on to the card request.
			usersService.getSubmittedFlashcardDecks(userManager.getUserId(), flashcardDeck.id, false)
				.onErrorReturn(SubmittedDecksErrorFallback())
				.wrap()
				.map(FlashcardDeckCallbacks(this, 0))
				.flatMap { @Suppress("UNCHECKED_CAST") (FlashcardDeckLoader(this, flashcardDeck, 0).apply(it) as Single<SubmittedFlashcardsResponse>) }
				.map(FlashcardDeckCallbacks(this, 1))
		} else {
			// Without a user id there is no preceding step, and the card request below runs on its
			// own.
			null
		}
		// When the submitted-deck chain exists, flatMap starts the card request only after that
		// chain emits, and its value is dropped; otherwise the card request is used directly.
		val flashcardsSingle: Single<FlashcardResponse> = if (flashcardDeck.isGlobal) {
			submittedFlashcards?.let { it.flatMap { flashcardsService.getFlashcards(flashcardDeck.id) } }
				?: flashcardsService.getFlashcards(flashcardDeck.id)
		} else if (userManager.hasUserId()) {
			// Same chaining as the global case, but the cards come from the user's own decks on
			// the users service.
			submittedFlashcards?.let { it.flatMap { usersService.getUserFlashcards(userManager.getUserId(), flashcardDeck.id) } }
				?: usersService.getUserFlashcards(userManager.getUserId(), flashcardDeck.id)
		} else {
			// Local deck: read the flashcards from the database
			val flashcardDao = database.flashcardDao()
			// One bind argument; the deck UUID is matched as a blob, so it is bound through
			// convertUUIDToByte.
			val query = RoomSQLiteQuery.acquire("SELECT * FROM table_flashcard WHERE flashcardDeckId = ?", 1)
			query.bindBlob(1, convertUUIDToByte(flashcardDeck.id))
			// RxRoom turns the QueryTask over the flashcard DAO and this query into a Single.
			val localFlashcards = RxRoom.createSingle(QueryTask(8, flashcardDao, query)).wrap()
			@Suppress("UNCHECKED_CAST")
			val fallback = localFlashcards.map { FlashcardDtoMapper.apply(it as List<FlashcardDto>) }.onErrorReturn(EmptyCardsErrorFallback())
			// Gives local cards the same FlashcardResponse shape as the network sources, with the
			// count set to the list size.
			fallback.map(FlashcardResponseMapper)
		}
		// The doOnSubscribe callback runs before any source emits.
		val observer = flashcardsSingle.wrap()
			.doOnSubscribe(FlashcardDeckCallbacks(this, 0))
			.subscribe(FlashcardDeckLoader(this, flashcardDeck, 0), FlashcardDeckCallbacks(this, 1))
		DisposableUtils.addTo(observer, disposables)
	}

	/**
	 * A signed-in user's deck is deleted on the server, a guest's from the local database; then the
	 * screen closes, handing the deck id back.
	 */
	fun deleteDeck(flashcardDeck: FlashcardDeck) {
		val observer = if (userManager.hasUserId()) {
			// The same loader object builds the delete request through fetchFlashcards and then
			// receives its result as the success consumer.
			val loader = FlashcardDeckLoader(this, flashcardDeck, 2)
			@Suppress("UNCHECKED_CAST")
			(loader.fetchFlashcards(Unit) as Single<Any>).wrap()
				.doOnSubscribe(FlashcardDeckCallbacks(this, 3))
				.subscribe(loader, FlashcardDeckCallbacks(this, 4))
		} else {
			// For a guest, the deck is deleted from Room, and FlashcardActionRunnable runs once
			// the delete completes.
			database.flashcardDeckDao().deleteFlashcardDeck(flashcardDeck.id).wrap()
				.doOnSubscribe(FlashcardDeckCallbacks(this, 3))
				.subscribe(FlashcardActionRunnable(this, flashcardDeck, 2), FlashcardDeckCallbacks(this, 4))
		}
		DisposableUtils.addTo(observer, disposables)
	}

	/**
	 * The items (exercises, or for type 1 the cards to swipe) are handed over through the tmp table;
	 * type is the FlashcardDeckClickAction that opens the practice screen once they are stored.
	 */
	fun saveExercises(exercises: List<Any>, type: Int = 0) {
		// The stored order is random; each item becomes its Gson JSON under a fresh UUID.
		val tmpExercises = exercises.shuffled().map { exercise ->
			TmpExerciseDto(
				UUID.randomUUID(),
				Gson().toJson(exercise)
			)
		}
		val tmpExerciseDao = database.tmpExerciseDao()
		// If the insert completes, FlashcardDeckClickAction runs with the given type; if it fails,
		// NoOpErrorConsumerB swallows the error and the click action never runs.
		val insert = Completable.fromCallable(QueryTask(4, tmpExerciseDao, tmpExercises)).wrap()
		val observer = insert.subscribe(FlashcardDeckClickAction(this, type), NoOpErrorConsumerB)
		DisposableUtils.addTo(observer, disposables)
	}

	/**
	 * Counts come from the most recent submitted deck; with none, size 12 gives a total of 12 and
	 * zero for the other three counts.
	 */
	fun buildProgress(size: Int): ExerciseProgress {
		val lastDeck = lastSubmittedDecks.lastOrNull()
		return ExerciseProgress(
			totalFlashcardCount = lastDeck?.totalFlashcardCount ?: size,
			submissionFlashcardCount = lastDeck?.submissionFlashcardCount ?: 0,
			masteredFlashcardCount = lastDeck?.masteredFlashcardCount ?: 0,
			masteredFlashcardRollingCount = lastDeck?.masteredFlashcardRollingCount ?: 0
		)
	}

	/**
	 * Cards with and without media are built separately, so CONNECT_ITEMS chunks and choice
	 * distractors never mix the two kinds; the combined exercises are shuffled again. For example,
	 * 5 media cards and 6 plain cards with CONNECT_ITEMS give chunks of 4 and 1, plus 4 and 2, so
	 * four exercises.
	 */
	fun buildExercises(exerciseType: ExerciseType, flashcardDeck: FlashcardDeck, flashcards: List<Flashcard>): List<Exercise> {
		val (flashcardsMedia, flashcardsNoMedia) = flashcards.partition { it.hasMedia() }
		return listOf(createExercises(exerciseType, flashcardDeck, flashcardsMedia.shuffled()), createExercises(exerciseType, flashcardDeck, flashcardsNoMedia.shuffled())).flatMap { it }.shuffled()
	}

	/**
	 * CONNECT_ITEMS builds one exercise per chunk; any other type builds one CHOICE exercise per
	 * card. Only each card's first item is used.
	 */
	fun createExercises(exerciseType: ExerciseType, flashcardDeck: FlashcardDeck, flashcards: List<Flashcard>): ArrayList<Exercise> {
		val exercises = arrayListOf<Exercise>()

		if (exerciseType == ExerciseType.CONNECT_ITEMS) {
			// Each chunk is read in three passes: one builds the solution pairs and two build the
			// in-side and out-side choices.
			flashcards.chunked(connectItemsChunkSize).forEach { itemsChunk ->
				// Matching in/out pairs, linked through the item id
				val solution = arrayListOf<ExerciseChoice>()
				// Counts only cards that have a first item, so pair orders stay 0, 1, 2 and so on
				// without gaps. Each pair adds an in-side entry (index 0) and an out-side entry
				// (index 1) under the same order.
				var pairIndex = 0

				// A null or empty items list skips the card.
				itemsChunk
					.map { flashcard ->
						flashcard.items
							?.firstOrNull()?.let {
								// The item id becomes the shared solution key that links the
								// in-side to the out-side.
								val groupId = it.id
								ExerciseChoice(
									uuid = it.id,
									exerciseId = flashcard.id,
									inLangText = it.inLangText,
									inLangSymbol = flashcardDeck.inLangSymbol,
									inLangLocale = flashcardDeck.inLangLocale,
									outLangSymbol = flashcardDeck.outLangSymbol,
									outLangLocale = flashcardDeck.outLangLocale,
									orderIndex = pairIndex,
									orderTypeId = 0,
									groupIdentifier = groupId.toString()
								).also {
									solution.add(it)
								}
								ExerciseChoice(
									uuid = it.id,
									exerciseId = flashcard.id,
									outLangText = it.outLangText,
									inLangSymbol = flashcardDeck.inLangSymbol,
									inLangLocale = flashcardDeck.inLangLocale,
									outLangSymbol = flashcardDeck.outLangSymbol,
									outLangLocale = flashcardDeck.outLangLocale,
									orderIndex = pairIndex,
									orderTypeId = 1,
									groupIdentifier = groupId.toString()
								).also {
									solution.add(it)
								}
								pairIndex++
							}
					}

				// All in-side choices come first, then all out-side choices; position runs across
				// both passes, so a full chunk of 4 numbers the in-sides 1 to 4 and the out-sides
				// 5 to 8.
				val choices = arrayListOf<ExerciseChoice>()
				var position = 1

				itemsChunk
					.map { flashcard ->
						flashcard.items
							?.firstOrNull()?.let {
								// An in-side choice has order 0 and carries the audio fields.
								ExerciseChoice(
									uuid = it.id,
									exerciseId = flashcard.id,
									inLangText = it.inLangText,
									inLangSymbol = flashcardDeck.inLangSymbol,
									inLangLocale = flashcardDeck.inLangLocale,
									outLangSymbol = flashcardDeck.outLangSymbol,
									outLangLocale = flashcardDeck.outLangLocale,
									inLangAudibleText = it.inLangAudibleText,
									inLangAudibleTextUri = it.inLangAudibleTextUri,
									orderIndex = 0,
									orderTypeId = position,
									groupIdentifier = it.id.toString()
								).also {
									position++
								}
							}
					}
					.map { choice ->
						choice?.let {
							choices.add(it)
						}
					}

				itemsChunk
					.map { flashcard ->
						flashcard.items
							?.firstOrNull()?.let {
								// An out-side choice has order 1 and carries the image and emoji
								// fields; position continues from the in-side pass.
								ExerciseChoice(
									uuid = it.id,
									exerciseId = flashcard.id,
									outLangText = it.outLangText,
									imageName = it.imageName,
									imageUri = it.imageUri,
									emojiCodes = it.emojiCodes,
									inLangSymbol = flashcardDeck.inLangSymbol,
									inLangLocale = flashcardDeck.inLangLocale,
									outLangSymbol = flashcardDeck.outLangSymbol,
									outLangLocale = flashcardDeck.outLangLocale,
									inLangAudibleText = it.inLangAudibleText,
									inLangAudibleTextUri = it.inLangAudibleTextUri,
									orderIndex = 1,
									orderTypeId = position,
									groupIdentifier = it.id.toString()
								).also {
									position++
								}
							}
					}
					.map { choice ->
						choice?.let {
							choices.add(it)
						}
					}

				// An exercise is added even when no card in the chunk had items; its choices and
				// solution are then empty.
				exercises.add(
					Exercise(
						localExerciseUuid = UUID.randomUUID(),
						remoteExerciseUuid = UUID.randomUUID(),
						flashcardDeckFk =  flashcardDeck.id,
						type = exerciseType ,
						inLangSymbol =flashcardDeck.inLangSymbol,
						inLangLocale =flashcardDeck.inLangLocale,
						outLangSymbol =flashcardDeck.outLangSymbol,
						outLangLocale =flashcardDeck.outLangLocale,
						name = stringProvider.context.getString(R.string.Exercises_Label_DefaultObjectiveConnectItems),
						clarificationText = "Ordne die passenden Wörter zu.",
						choices = choices,
						solution = solution
					)
				)
			}
		} else {
			// Distractors are drawn from the same list, so a list of one card gives a choice
			// exercise with only the correct answer.
			flashcards.forEach { flashcard ->
				val solution = flashcard.items?.firstOrNull()?.let { listOf(
					ExerciseChoice(
						uuid = it.id,
						exerciseId = flashcard.id,
						inLangText = it.inLangText,
						inLangSymbol = flashcardDeck.inLangSymbol,
						inLangLocale = flashcardDeck.inLangLocale,
						outLangSymbol = flashcardDeck.outLangSymbol,
						outLangLocale = flashcardDeck.outLangLocale,
						orderIndex = 0,
						orderTypeId = 0
					)
				)
				} ?: emptyList()
				// The first item's out-language text and image become the exercise's prompt text
				// and imageUri.
				val solutionItem = flashcard.items?.firstOrNull()
				val solutionText = solutionItem?.outLangText
				val solutionImageUri = solutionItem?.imageUri
				// The correct choice has order 0, its image fields are cleared and its emoji and
				// audio are kept.
				val solution2 = solutionItem
					?.let {
						ExerciseChoice(
							uuid = it.id,
							exerciseId = flashcard.id,
							inLangText = it.inLangText,
							imageName = null,
							imageUri = null,
							emojiCodes = it.emojiCodes,
							inLangSymbol = flashcardDeck.inLangSymbol,
							inLangLocale = flashcardDeck.inLangLocale,
							outLangSymbol = flashcardDeck.outLangSymbol,
							outLangLocale = flashcardDeck.outLangLocale,
							inLangAudibleText = it.inLangAudibleText,
							inLangAudibleTextUri = it.inLangAudibleTextUri,
							orderIndex = 0,
							orderTypeId = 0
						)
					}
				// Up to three other cards are picked at random. Distractors are numbered from 1 as
				// they are built; a card without items yields null and uses no number. A deck of 3
				// cards gives 2 distractors, with orders 1 and 2.
				var wrongIndex = 1
				val others = flashcards.filter { candidate -> candidate.id != flashcard.id }
					.shuffled()
					.take(3)
					.map { wrongFlashcard ->
						wrongFlashcard.items?.firstOrNull()?.let {
							// Each distractor carries the current card's id as exerciseId, not the
							// id of the card it came from.
							ExerciseChoice(
								uuid = it.id,
								exerciseId = flashcard.id,
								inLangText = it.inLangText,
								imageName = null,
								imageUri = null,
								emojiCodes = it.emojiCodes,
								inLangSymbol = flashcardDeck.inLangSymbol,
								inLangLocale = flashcardDeck.inLangLocale,
								outLangSymbol = flashcardDeck.outLangSymbol,
								outLangLocale = flashcardDeck.outLangLocale,
								inLangAudibleText = it.inLangAudibleText,
								inLangAudibleTextUri = it.inLangAudibleTextUri,
								orderIndex = wrongIndex,
								orderTypeId = 0
							).also {
								wrongIndex++
							}
						}
					}
				// The correct answer is always first and the distractors follow; the list is not
				// shuffled here.
				val choices = mutableListOf<ExerciseChoice>().also {
					solution2?.let { c -> it.add(c) }
					it.addAll(others.filterNotNull())
				}
				// The exercise id is the card's id when the card has an item, and a random UUID
				// otherwise; the type is always CHOICE, whatever exerciseType was passed.
				exercises.add(Exercise(
					localExerciseUuid = solution2?.exerciseId ?: UUID.randomUUID(),
					remoteExerciseUuid = UUID.randomUUID(),
					flashcardDeckFk = flashcardDeck.id,
					type = ExerciseType.CHOICE,
					inLangSymbol = flashcardDeck.inLangSymbol,
					inLangLocale = flashcardDeck.inLangLocale,
					outLangSymbol = flashcardDeck.outLangSymbol,
					outLangLocale = flashcardDeck.outLangLocale,
					name = stringProvider.context.getString(R.string.Exercises_Label_DefaultObjectiveChoice),
					clarificationText = "Wähle die richtige Antwort.",
					mediaResourceFilenameOrRemoteUrl = solutionText ?: "",
					imageUri = solutionImageUri,
					choices = choices,
					solution = solution,
				))
			}
		}
		return exercises
	}
}

/**
 * An ExerciseChoice under the names the exercise builders above use: the pair or answer position
 * is its order, the side or place within it its index, and the pair's key its solution key. The
 * in-language text is also the choice's text, which the player shows and checks answers against.
 */
@Suppress("FunctionName")
private fun ExerciseChoice(
	uuid: UUID,
	exerciseId: UUID,
	inLangText: String? = null,
	outLangText: String? = null,
	imageName: String? = null,
	imageUri: String? = null,
	emojiCodes: List<Int>? = listOf(),
	inLangSymbol: String? = null,
	inLangLocale: String? = null,
	outLangSymbol: String? = null,
	outLangLocale: String? = null,
	inLangAudibleText: String? = null,
	inLangAudibleTextUri: String? = null,
	orderIndex: Int,
	orderTypeId: Int,
	groupIdentifier: String? = null
) = ExerciseChoice(
	id = uuid,
	exerciseId = exerciseId,
	text = inLangText,
	inLangText = inLangText,
	outLangText = outLangText,
	imageName = imageName,
	imageUri = imageUri,
	emojiCodes = emojiCodes,
	inLangSymbol = inLangSymbol,
	inLangLocale = inLangLocale,
	outLangSymbol = outLangSymbol,
	outLangLocale = outLangLocale,
	audibleText = inLangAudibleText,
	audibleTextAudioUri = inLangAudibleTextUri,
	order = orderIndex,
	index = orderTypeId,
	solutionKey = groupIdentifier
)

/**
 * A deck exercise under the names the builders above use: the deck goes where an exercise set
 * would, the localized task is the objective and the German one the learn-language objective, and
 * a CHOICE exercise asks for the card's out-language text.
 */
@Suppress("FunctionName")
private fun Exercise(
	localExerciseUuid: UUID,
	remoteExerciseUuid: UUID,
	flashcardDeckFk: UUID,
	type: ExerciseType,
	inLangSymbol: String,
	inLangLocale: String?,
	outLangSymbol: String,
	outLangLocale: String?,
	name: String,
	clarificationText: String,
	mediaResourceFilenameOrRemoteUrl: String? = null,
	imageUri: String? = null,
	choices: List<ExerciseChoice>,
	solution: List<ExerciseChoice>
) = Exercise(
	id = localExerciseUuid,
	testId = remoteExerciseUuid,
	exerciseSetId = flashcardDeckFk,
	exerciseType = type,
	inLangSymbol = inLangSymbol,
	inLangLocale = inLangLocale,
	outLangSymbol = outLangSymbol,
	outLangLocale = outLangLocale,
	objective = name,
	objectiveLearnLang = clarificationText,
	outLangText = mediaResourceFilenameOrRemoteUrl,
	imageUri = imageUri,
	choices = choices,
	solutions = solution
)
