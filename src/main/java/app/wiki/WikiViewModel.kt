/*
 * Loads the wiki screen's data by zipping three Singles: chapter groups parsed from asset files,
 * exercise sets from the exercise API, and the user's submitted sets. Submitted sets come from the
 * users API when a user id exists and from the local database otherwise. Both paths turn errors
 * into empty results, so only the first two sources can reach the error handler. The zipper keeps
 * enabled sets, sorts them, flags the done ones and packs everything into WikiData for
 * WikiResultConsumer. On failure the error view replaces the pager, and the subscription joins
 * disposables.
 */
package app.wiki

import android.content.res.AssetManager
import android.support.v4.media.c
import app.home2.ExerciseSetComparator
import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.ExerciseApi
import app.network.api.UsersApi
import app.viewmodel.WikiData
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.model.ChapterGroup
import com.solvedor.android.data.model.SubmittedExerciseSet
import com.solvedor.android.network.response.ExerciseSetsResponse
import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import io.reactivex.rxjava3.kotlin.addTo
import extensions.gone
import extensions.show
import io.reactivex.rxjava3.core.Single
import app.rx.applySchedulers
import ui.base.BasePresenter

class WikiViewModel(
        private val exercisesService: ExerciseApi,
        private val usersService: UsersApi,
        private val userManager: UserManager,
        private val assetManager: AssetManager,
        val languageManager: LanguageManager,
        private val appDatabase: AppDatabase
    ): BasePresenter() {
    fun loadWikiData() {
        // Lists the asset root; a null listing becomes an empty list.
        val chapterGroupsSource = Single.fromCallable { assetManager.list("")?.toList().orEmpty() }
            .applySchedulers()
            .map { fileNames ->
                fileNames.filter { it.startsWith(languageManager.getTranslationLanguageCode()) }
                    // Each file holds chapter groups keyed by their names; c kind 3 parses one
                    // file's text with this view model's translation language.
                    .flatMap { fileName ->
                        val text = assetManager.open(fileName).bufferedReader().use { it.readText() }
                        c(this, 3).apply(text) as List<ChapterGroup>
                    }
            }

        val exercisesSource = exercisesService
            .getExerciseSets("de", languageManager.getTranslationLanguageCode(), 1000, 0, true, null)
            .applySchedulers()

        // The source is chosen once, when the load starts.
        val exerciseSetsSource: Single<SubmittedExerciseSetResponse> = if (userManager.hasUserId()) {
            usersService.getSubmittedExerciseSets(userManager.getUserId())
                .applySchedulers().onErrorReturn(ExerciseSetErrorMapper())
        } else {
            // A fresh list for each load, filled when the database result arrives.
            val submittedSets = ArrayList<SubmittedExerciseSet>()
            appDatabase.submittedExercisesDao().getSubmittedExercises()
                .applySchedulers().onErrorReturn(EmptyExerciseListErrorMapper())
                .map { submittedExercises ->
                    submittedSets.addAll(submittedExercises)
                    SubmittedExerciseSetResponse(submittedSets)
                }
        }

        val zipper = { chapterGroups: List<ChapterGroup>,
                       exercises: ExerciseSetsResponse,
                       exerciseSets: SubmittedExerciseSetResponse ->
            // Disabled sets are dropped. A set is done when any submission carries its id.
            val configs = exercises.entities.filter { it.enabled }.sortedWith(ExerciseSetComparator())
            configs.forEach { exerciseSet ->
                exerciseSet.isExerciseDone = exerciseSets.entities.any { it.exerciseSetId == exerciseSet.id }
            }

            val dataWiki = WikiData()
            dataWiki.setChapterGroups(chapterGroups)
            dataWiki.setExercises(configs)

            dataWiki
        }

        // Emits only after all three succeed; the first failure goes to the error lambda.
        Single.zip(chapterGroupsSource, exercisesSource, exerciseSetsSource, zipper)
            .applySchedulers()
            .subscribe(WikiResultConsumer(this)) {
                // With no view set, the error is dropped; a view that is not a WikiFragment makes
                // the cast throw.
                val wikiView = view
                if (wikiView != null) {
                    (wikiView as WikiFragment).binding?.also { binding ->
                        binding.pager.gone()
                        binding.errorData.root.show()
                    }
                }
                it.message
            }
            .addTo(disposables)
    }

}
