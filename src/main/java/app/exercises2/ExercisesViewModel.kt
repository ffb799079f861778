/*
 * Presenter that loads an exercise set and hands each stage to ExercisesConsumer.
 */
package app.exercises2

import app.network.api.ExerciseApi
import ui.base.BasePresenter
import com.solvedor.android.AppDatabase
import common.DisposableUtils
import java.util.UUID
import util.RxUtils

class ExercisesViewModel(
    val exercisesService: ExerciseApi,
    val appDatabase: AppDatabase
) : BasePresenter() {
    fun loadExerciseSet(exerciseSetId: UUID) {
        // Subscribing shows loading through consumer kind 0. Success goes to kind 1 and failure to
        // kind 2.
        val disposable = RxUtils.applySchedulers(exercisesService.getExercises(exerciseSetId))
            .doOnSubscribe(ExercisesConsumer(this, 0))
            .subscribe(ExercisesConsumer(this, 1), ExercisesConsumer(this, 2))
        // The disposable is stored in the BasePresenter's disposables, so it is released together
        // with them.
        DisposableUtils.addTo(disposable, disposables)
    }
}
