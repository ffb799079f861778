/*
 * Rx success callback with two modes chosen by the constructor. The primary constructor, used
 * after badge state had to be loaded, passes its metrics to BadgeManager.recordMetrics. The
 * swapped-order constructors, used after metrics are sent, look up each metric's badge and ask the
 * listener to show it two seconds later on the main thread.
 */
package app.badges

import android.os.Handler
import android.os.Looper
import api.result.ActionResult
import app.viewmodel.NewMetric
import com.solvedor.android.data.model.Metric
import io.reactivex.rxjava3.functions.Consumer

class BadgeAwardConsumer(
    private val manager: BadgeManager,
    private val metrics: List<*>
) : Consumer<Any> {

    // 0: announces badges unlocked by saved metrics, 1: records metrics once the badge state is loaded
    private var type: Int = 1

    /**
     * Same parameters in swapped order select announce mode.
     */
    constructor(metrics: List<*>, manager: BadgeManager) : this(manager, metrics) {
        type = 0
    }

    override fun accept(o: Any) {

        when (type) {
            0 -> {
                o as ActionResult<*>
                metrics.map {
                    manager.findBadgeForMetric(it as Metric)?.run {
                        // Only badges not marked earned are announced, and a null listener means
                        // nothing is shown.
                        if (manager.earnedBadges.any { it.earned && it.id == this.id } == false) {
                            manager.badgeListener?.let { listener ->
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { listener.displayBadge(this) },
                                    2_000
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                o as List<*>
                manager.recordMetrics(metrics as List<NewMetric>)
            }
        }
    }

    constructor(metrics: ArrayList<Metric>, manager: BadgeManager) : this(manager, metrics) {
        this.type = 0
    }

}
