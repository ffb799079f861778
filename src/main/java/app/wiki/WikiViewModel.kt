package app.wiki

import android.content.res.AssetManager
import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.ExerciseApi
import app.network.api.UsersApi
import app.viewmodel.WikiData
import com.solvedor.android.AppDatabase
import com.solvedor.android.network.response.SubmittedExerciseSet
import com.solvedor.android.network.response.SubmittedExerciseSetResponse
import disposal.logErrorAndDispose
import extensions.gone
import extensions.show
import io.reactivex.rxjava3.core.Single
import rx.applySchedulers
import ui.base.BasePresenter

class WikiViewModel(
        private val exercisesService: ExerciseApi,
        private val usersService: UsersApi,
        private val userManager: UserManager,
        private val assetManager: AssetManager,
        private val languageManager: LanguageManager,
        private val appDatabase: AppDatabase
    ): BasePresenter<WikiView>() {
    /**
     * Combines chapter groups, exercises and submitted sets into one WikiData. Submitted-set
     * failures count as none.
     */
    fun loadWikiData() {
        // Chapter groups are root asset files whose names start with the translation language
        // code. A null listing becomes empty.
        val chapterGroupsSource = Single.fromCallable { assetManager.list("")?.toList().orEmpty() }
            .applySchedulers()
            .map { fileNames ->
                fileNames.filter { it.startsWith(languageManager.getTranslationLanguageCode()) }
            }

        val exercisesSource = exercisesService
            .getExercises(language = languageManager.getTranslationLanguageCode())
            .applySchedulers()

        // Users with an ID read submissions from the server. Everyone else reads them from the
        // local database.
        val exerciseSetsSource: Single<SubmittedExerciseSetResponse> = if (userManager.hasUserId()) {
            usersService.getSubmittedExerciseSets(userManager.getUserId())
                .applySchedulers().onErrorReturn(ExerciseSetErrorMapper())
        } else {
            // A fresh list is created for each load, so submissions are never carried over from an
            // earlier load.
            val submittedSets = ArrayList<SubmittedExerciseSet>()
            appDatabase.submittedExercisesDao().getSubmittedExercises()
                .applySchedulers().onErrorReturn(EmptyExerciseListErrorMapper())
                .map { submittedExercises ->
                    submittedSets.addAll(submittedExercises)
                    SubmittedExerciseSetResponse(submittedSets)
                }
        }

        val zipper = { chapterGroups: List<String>,
                       exercises: ExerciseResultSet,
                       exerciseSets: SubmittedExerciseSetResponse ->
            val configs = mutableListOf<ExerciseConfig>()
            val submittedExerciseSet = exerciseSets.submittedSets.toMutableList()
            exercises.results.forEach { res ->
                var newExercise = res.copy(
                        id = res.id.replace("exercise_", "exercise.").replace("_", ".")
                )
                // Test-only exercises are always placed at level 0.
                newExercise = res.copy(level = if (res.isTestOnly) 0 else res.level)
                configs.add(
                        newExercise.copy(
                                isComplete = submittedExerciseSet.indexOfFirst {
                                    // An exercise is complete if any of its submissions passed.
                                    it.exerciseId == newExercise.id && it.passed
                                } > -1,
                                averageScore = submittedExerciseSet.findLast {
                                    it.exerciseId == newExercise.id
                                }?.let{
                                    if (it.finished) {
                                        it.score
                                    } else ""
                                } ?: ""
                        )
                )
            }

            val dataWiki = WikiData()
            dataWiki.setChapterGroups(chapterGroups)
            dataWiki.setExercises(configs)

            dataWiki
        }

        // Emits only after all three sources succeed. Any other failure hides the pager and shows
        // the error view.
        Single.zip(chapterGroupsSource, exercisesSource, exerciseSetsSource, zipper)
            .applySchedulers()
            .subscribe(WikiResultConsumer(this)) {
                val wikiView = view
                if (wikiView != null) {
                    (wikiView as WikiFragment).binding?.also { binding ->
                        binding.pager.gone()
                        binding.errorData.root.show()
                    }
                }
                it.message
            }
            .logErrorAndDispose(disposables)
    }

}
