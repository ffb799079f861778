/*
 * Serves as an Rx Consumer for each stage of loading and saving exercises, with the kind number
 * picking the stage. Kinds 0 and 4 expect a Disposable and show loading. Kinds 1 and 5 expect
 * loaded exercises and show them, and kind 3 clears the temporary table. Kind 2 and kinds above 5
 * expect a Throwable and fall back to showFragments. Every UI step is skipped when viewModel.view
 * is null, and it throws if the view is not an ExercisesActivity.
 */
package app.exercises2

import com.solvedor.android.data.model.Exercise
import com.solvedor.android.network.response.ExercisesResponse
import com.solvedor.android.ui.exercises.ExercisesActivity
import exercise.ExercisesView
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import util.RxUtils

class ExercisesConsumer(private val viewModel: ExercisesViewModel, private val kind: Int) :
    Consumer<Any> {
    /**
     * Both branches do the same thing, so any kind that reaches here only shows loading.
     */
    private fun onSubscribe(disposable: Disposable) {
        val viewModel = viewModel
        when (kind) {
            0 -> {
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    (view as ExercisesActivity).showLoading()
                }
            }
            else -> {
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    (view as ExercisesActivity).showLoading()
                }
            }
        }
    }

    override fun accept(value: Any) {
        when (kind) {
            // The value's cast must match the kind, or accept throws ClassCastException. For
            // example, kind 1 given a Throwable fails.
            0 -> onSubscribe(value as Disposable)
            1 -> {
                val response = value as ExercisesResponse
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    val activity = view as ExercisesActivity
                    activity.hideLoading()
                    // Only kind 1 reads a network ExercisesResponse. Kind 5 gets an already mapped
                    // list.
                    activity.showExercises(response.entities)
                }
            }
            2 -> onError(value as Throwable)
            3 -> onSaveExercisesSuccess(value as List<*>)
            4 -> onSubscribe(value as Disposable)
            5 -> onSaveExercisesSuccess(value as List<*>)
            else -> onError(value as Throwable)
        }
    }

    /**
     * Both branches are the same: hide loading, then show fragments instead of exercises.
     */
    private fun onError(error: Throwable) {
        val viewModel = viewModel
        when (kind) {
            2 -> {
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    val activity = view as ExercisesActivity
                    activity.hideLoading()
                    activity.showFragments()
                }
                error.message
            }
            else -> {
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    val activity = view as ExercisesActivity
                    activity.hideLoading()
                    activity.showFragments()
                }
                error.message
            }
        }
    }

    private fun onSaveExercisesSuccess(list: List<*>) {
        val viewModel = viewModel
        when (kind) {
            3 -> {
                // clears the temporary exercises table
                RxUtils.applyCompletableSchedulers(viewModel.appDatabase.tmpExerciseDao().deleteAll())
                    .subscribe()
            }
            else -> {
                val view = viewModel.view as ExercisesView?
                if (view != null) {
                    val activity = view as ExercisesActivity
                    activity.hideLoading()
                    // The cast is unchecked, so a list of another element type only fails later,
                    // when its items are read.
                    @Suppress("UNCHECKED_CAST")
                    activity.showExercises(list as List<Exercise>)
                }
            }
        }
    }
}
