package app.flashcard2

import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.UUIDUtil
import app.data.local.QueryTask
import app.network.api.FlashcardApi
import app.network.api.UsersApi
import app.viewmodel.ExerciseProgress
import com.solvedor.android.AppDatabase
import com.solvedor.android.R
import com.solvedor.android.data.database.exercise.TmpExerciseDto
import com.solvedor.android.data.model.Exercise
import com.solvedor.android.data.model.ExerciseChoice
import com.solvedor.android.data.model.ExerciseType
import com.solvedor.android.data.model.Flashcard
import com.solvedor.android.data.model.FlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDeck
import com.solvedor.android.network.response.SubmittedFlashcardDecksResponse
import app.badges.ContextHolder
import core.UserManager
import disposable.DisposableUtils
import ja.Gson
import rx.RxSchedulers
import ui.base.BasePresenter
import java.util.UUID

class FlashcardDeckPresenter(
	val flashcardsService: FlashcardApi,
	val usersService: UsersApi,
	val userManager: UserManager,
	val database: AppDatabase,
	val stringProvider: ContextHolder
) : BasePresenter() {

	val cachedExercises = ArrayList<Exercise>()
	var lastSubmittedDecks: List<SubmittedFlashcardDeck> = ArrayList()
	/**
	 * Pairs per CONNECT_ITEMS exercise: 10 flashcards chunk into 4, 4 and 2, giving three
	 * exercises.
	 */
	val connectItemsChunkSize: Int = 4

	/**
	 * The source depends on deck kind and sign-in: a global deck uses the deck API, another deck
	 * of a signed-in user uses the user API, otherwise the local database.
	 */
	fun loadDeck(flashcardDeck: FlashcardDeck) {
		val hasUserId = userManager.hasUserId()
		// Flashcards picked from the user's submitted decks, only for signed-in users
		val submittedFlashcards = if (hasUserId) {
			val submittedDecks: fb.s_2<SubmittedFlashcardDecksResponse> =
				usersService.getSubmittedFlashcardDecks(userManager.userId, flashcardDeck.id, false)
			val fallback = rb.i_2(submittedDecks, SubmittedFlashcardDecksErrorFallback(0))
			val scheduled = RxSchedulers.applySingleSchedulers(fallback)
			val mapped = rb.f_2(scheduled, PresenterCallback(this, 0), 1)
			val flatMapped = rb.f_2(mapped, DeckCallback(this, flashcardDeck, 0), 0)
			rb.f_2(flatMapped, PresenterCallback(this, 1), 1)
		} else {
			null
		}
		val flashcardsSingle = if (flashcardDeck.isGlobal) {
			submittedFlashcards?.let { rb.f_2(it, DeckCallback(this, flashcardDeck, 1), 0) }
				?: flashcardsService.getDeckFlashcards(flashcardDeck.id)
		} else if (userManager.hasUserId()) {
			submittedFlashcards?.let { rb.f_2(it, DeckCallback(this, flashcardDeck, 2), 0) }
				?: usersService.getUserDeckFlashcards(userManager.userId, flashcardDeck.id)
		} else {
			// Local deck: read the flashcards from the database
			val flashcardDao = database.flashcardDao()
			val query = RoomSQLiteQuery.acquire("SELECT * FROM table_flashcard WHERE flashcardDeckId = ?", 1)
			// The single placeholder is filled with the deck UUID in its byte form.
			query.bindBlob(1, UUIDUtil.convertUUIDToByte(flashcardDeck.id))
			val localFlashcards = RxSchedulers.applySingleSchedulers(RxRoom.createSingle(QueryTask(8, flashcardDao, query)))
			val fallback = rb.i_2(localFlashcards, FlashcardQueryErrorFallback(0))
			// Local rows become Flashcards, then a FlashcardResponse whose count is the list size.
			rb.f_2(rb.f_2(fallback, FlashcardDtoMapper, 1), FlashcardResponseMapper, 1)
		}
		val scheduledFlashcards = RxSchedulers.applySingleSchedulers(flashcardsSingle)
		val flashcardsWithCallbacks = rb.c(scheduledFlashcards, PresenterCallback(this, 0), 2)
		val observer = mb.c(0, DeckCallback(this, flashcardDeck, 0), PresenterCallback(this, 1))
		flashcardsWithCallbacks.b(observer)
		// Tracked with the presenter's other subscriptions in disposables.
		DisposableUtils.addTo(observer, disposables)
	}

	fun saveExercises(exercises: List<Exercise>) {
		// Exercises are shuffled before saving, and each row gets a fresh random UUID plus the
		// exercise as JSON.
		val tmpExercises = exercises.shuffled().map { exercise ->
			TmpExerciseDto(
				UUID.randomUUID(),
				Gson().toJson(exercise)
			)
		}
		val tmpExerciseDao = database.tmpExerciseDao()
		val insert = RxSchedulers.applyCompletableSchedulers(nb.a_2(QueryTask(4, tmpExerciseDao, tmpExercises), 0))
		// Insert errors go to NoOpErrorConsumerB and are dropped.
		val observer = mb.b_2(ExercisesSavedAction(this, 0), NoOpErrorConsumerB)
		insert.a(observer)
		DisposableUtils.addTo(observer, disposables)
	}

	fun buildProgress(size: Int): ExerciseProgress {
		// Only the last submitted deck counts. With none, size 12 gives goal 12 with current,
		// mastered and masteredRolling at 0.
		val lastDeck = lastSubmittedDecks.lastOrNull()
		return ExerciseProgress(
			goal = lastDeck?.totalFlashcardCount ?: size,
			current = lastDeck?.submissionFlashcardCount ?: 0,
			mastered = lastDeck?.masteredFlashcardCount ?: 0,
			masteredRolling = lastDeck?.masteredFlashcardRollingCount ?: 0
		)
	}

	fun buildExercises(exerciseType: ExerciseType, flashcardDeck: FlashcardDeck, flashcards: ArrayList<Flashcard>): List<Exercise> {
		// Media and non-media cards are built apart, so a CONNECT_ITEMS chunk or a set of
		// distractors never mixes the two. The merged list is shuffled again.
		val (flashcardsMedia, flashcardsNoMedia) = flashcards.partition { it.hasMedia() }
		return listOf(createExercises(exerciseType, flashcardDeck, flashcardsMedia.shuffled()), createExercises(exerciseType, flashcardDeck, flashcardsNoMedia.shuffled())).flatMap { it }.shuffled()
	}

	fun createExercises(exerciseType: ExerciseType, flashcardDeck: FlashcardDeck, flashcards: List<Flashcard>): ArrayList<Exercise> {
		val exercises = arrayListOf<Exercise>()

		if (exerciseType == ExerciseType.CONNECT_ITEMS) {
			flashcards.chunked(connectItemsChunkSize).forEach { itemsChunk ->
				// Matching in/out pairs, linked through the item id
				val solution = arrayListOf<ExerciseChoice>()
				// Counts only cards that have items, so both halves of a pair share one
				// orderIndex. orderTypeId 0 marks the in-language side and 1 the out-language
				// side.
				var pairIndex = 0

				// A null items list skips the card; an empty one makes first() throw.
				itemsChunk
					.map { flashcard ->
						flashcard.items
							?.first()?.let {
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

				val choices = arrayListOf<ExerciseChoice>()
				// In-language choices are numbered from 1, so a chunk of 4 cards gives them 1 to
				// 4.
				var position = 1

				itemsChunk
					.map { flashcard ->
						flashcard.items
							?.first()?.let {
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
							?.first()?.let {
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
								)
							}
					}
					.map { choice ->
						choice?.let {
							choices.add(it)
						}
					}

				// One exercise per chunk, even when no card in it had items and choices stay
				// empty.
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
			// Every type other than CONNECT_ITEMS yields CHOICE exercises, one per flashcard.
			flashcards.forEach { flashcard ->
				val solution = flashcard.items?.first()?.let { listOf(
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
				val solutionItem = flashcard.items?.first()
				val solutionText = solutionItem?.outLangText
				val solutionImageUri = solutionItem?.imageUri
				// Image fields are cleared on the choice; the image goes on the exercise through
				// imageUri.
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
				// The correct choice keeps orderIndex 0, and distractors take 1 to 3 in the order
				// drawn. A card without items uses no index.
				var wrongIndex = 1
				// Up to three distractors come from other cards of the same list, so a list of 2
				// cards gives one distractor.
				val others = flashcards.filter { candidate -> candidate.id != flashcard.id }
					.shuffled()
					.take(3)
					.map { wrongFlashcard ->
						wrongFlashcard.items?.first()?.let {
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
				// The correct choice comes first, followed by the distractors that had items.
				val choices = mutableListOf<ExerciseChoice>().also {
					solution2?.let { c -> it.add(c) }
					it.addAll(others.filterNotNull())
				}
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
