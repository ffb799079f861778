/*
 * Rx consumer for a lesson load, where mode picks the stage: 0 on subscribe shows the spinner, 1
 * on success shows the enabled lessons, and any other mode treats the value as an error and shows
 * retry. Each branch casts the presenter's view to LessonsFragment and does nothing while it or
 * its binding is null.
 */
package app.lessons

import extensions.hide
import extensions.show
import com.solvedor.android.network.response.LessonsResponse
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class LessonsResultConsumer(
    private val presenter: LessonsPresenter,
    private val mode: Int
) :
    Consumer<Any> {

    override fun accept(it: Any) {
        when (mode) {
            0 -> {
                (it as Disposable)
                (presenter.view as LessonsFragment?)?.binding?.let { binding ->
                    binding.loading.pbLoading.show()
                    binding.rvLessons.hide()
                    binding.retryStatus.root.hide()
                }
            }

            1 ->
                (it as LessonsResponse).let {
                    (presenter.view as LessonsFragment?)?.run {
                        binding?.loading?.pbLoading?.hide()
                        val dataList = it.entities.filter { it.enabled }.toMutableList()
                        // The filtered list becomes the level's cache, which loadLessons and
                        // onResume check before loading again.
                        lessonsByLevel[currentLevel] = dataList
                        showLessons(dataList)
                    }
                }

            else -> {
                (it as Throwable)
                (presenter.view as LessonsFragment?)?.binding?.let { binding ->
                    binding.loading?.pbLoading?.hide()
                    binding.rvLessons.hide()
                    binding.retryStatus.root.show()
                }
                it.message
            }
        }
    }
}
