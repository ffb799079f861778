/*
 * Tracks gamification metrics and decides when a badge is unlocked. handleMetrics loads badge
 * state first if no badges are held; recordMetrics then turns each NewMetric into an updated
 * Metric via updateMetric, adding a daily streak update for tracked activities. Signed-in results
 * are posted to the server and announced by BadgeAwardConsumer; otherwise they are saved locally
 * and announced directly. findBadgeForMetric maps a metric value to a badge, and earnedBadges
 * prevents repeat announcements.
 */
package app.badges

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import api.request.EarnMetric
import api.request.GamificationMetricRequest
import api.response.GamificationMetricsResponse
import app.network.api.BadgesApi
import app.network.api.UsersApi
import app.rx.wrap
import io.reactivex.rxjava3.kotlin.addTo
import app.viewmodel.BadgeItem
import app.viewmodel.NewMetric
import com.solvedor.android.AppDatabase
import com.solvedor.android.data.database.gamification.RecordedMetricDto
import com.solvedor.android.data.model.Badge
import com.solvedor.android.data.model.Metric
import com.solvedor.android.network.response.BadgesGroupsResponse
import com.solvedor.android.network.response.BadgesResponse
import com.solvedor.android.network.response.EarnedBadgesResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.Date

class BadgeManager(
    private val usersService: UsersApi,
    private val badgesService: BadgesApi,
    private val userManager: UserManager,
    val languageManager: LanguageManager,
    private val appDatabase: AppDatabase
) : KoinComponent {

    /**
     * Badge catalog; its required metrics seed new running metrics and findBadgeForMetric searches
     * it.
     */
    val badges = arrayListOf<Badge>()
    /**
     * Checked before every announcement so a badge whose item is marked earned is not shown again.
     */
    val earnedBadges = arrayListOf<BadgeItem>()
    val metrics = arrayListOf<Metric>()
    // recording one of these metrics also updates the daily streak
    private val trackedMetricNames = listOf(
        "number_of_completed_curated_flashcard_decks",
        "number_of_completed_exercise_sets",
        "number_of_completed_exercise_sets_without_mistake",
        "number_of_completed_lessons",
        "number_of_repeated_exercise_sets"
    )

    /**
     * Receives announcements, posted to the main thread after 2,000 ms; when null nothing is
     * shown.
     */
    var badgeListener: BadgeListener? = null
    private val disposables = CompositeDisposable()

    /**
     * An empty badges list triggers loadBadgeState first, and the metrics are recorded only after
     * it succeeds; on failure stackTraceLogger prints the error and the metrics are not recorded.
     */
    fun handleMetrics(metrics: List<NewMetric>) {
        if (badges.isNotEmpty()) {
            recordMetrics(metrics)
        } else {
            loadBadgeState().wrap().subscribe(
                BadgeAwardConsumer(this, metrics),
                stackTraceLogger
            ).addTo(disposables)
        }
    }

    fun recordMetrics(list: List<NewMetric>) {
        val responseHandlers = arrayListOf<Metric>()

        list.forEach {

            // Null when no badge requires this metric or it is a streak already updated today;
            // null results are not sent.
            val metric = updateMetric(it)
            metric?.also { responseHandlers.add(it) }

            // Only results collected so far are searched, so once a streak result is added, later
            // tracked metrics in the same list skip it; a null streak result lets the next tracked
            // metric try again.
            var dailyStreakResponse = responseHandlers.find { metric -> metric.isDailyStreak }
            if (dailyStreakResponse == null && trackedMetricNames.contains(it.name)) {
                val updateMetricResponse = updateMetric(NewMetric("longest_daily_streak", null))
                updateMetricResponse?.also {
                    responseHandlers.add(it)
                }
            }
        }

        // Signed-in path: all collected metrics go in one request, and its response triggers
        // announcements through BadgeAwardConsumer.
        if (userManager.hasUserId()) {
            val response = usersService.createGamificationMetric(
                userId = userManager.getUserId(),
                body = GamificationMetricRequest(
                    metrics = responseHandlers.map { EarnMetric(metric = it) }
                )
            )
                .wrap()
                .wrap()
            response.subscribe(BadgeAwardConsumer(responseHandlers, this), errorStackLogger)
                .addTo(disposables)
        } else {
            // Local path: each result is stored with the current time and its badge announced at
            // once, before the insert completes.
            val metricDtos = arrayListOf<RecordedMetricDto>()
            responseHandlers.map {
                metricDtos.add(
                    RecordedMetricDto(
                        name = it.name,
                        isDailyStreak = it.isDailyStreak,
                        isPercentage = it.isPercentage,
                        timeInterval = it.timeInterval,
                        value = it.value,
                        Date()
                    )
                )
                findBadgeForMetric(it)?.let { badge ->
                    if (earnedBadges.any { item -> item.earned && item.id == badge.id } == false) {
                        badgeListener?.let { listener ->
                            Handler(Looper.getMainLooper()).postDelayed(
                                { listener.displayBadge(badge) },
                                2_000
                            )
                        }
                    }
                }
            }
            appDatabase
                .recordedMetricDao()
                .insertMetricDtos(metricDtos)
                .wrap()
                .subscribe()
        }
    }

    fun updateMetric(newMetric: NewMetric): Metric? {
        val metric = metrics.find { it.name == newMetric.name }
        // If the metric is the same name as a previously loaded + updated metric → update it,
        // if previous metric is daily streak → check date first.
        // otherwise if existing metric → update,
        // else → copy the matching metric from the badge requirements and add it to the list, where it will grow over time
        return if (metric == null) {
            // Sorting by name then value makes find return the lowest-valued requirement with that
            // name, whichever badge it came from.
            val allMetrics = badges.map { it.requirements.metrics }.flatten()
                .sortedWith(compareBy(AppserverJson, metricValueSelector))
            val metric = allMetrics.find { it.name == newMetric.name }
            if (metric != null) {
                // A new metric starts at 1, or at the reported percentage. Example: a first
                // completed lesson gives 1; a percentage metric without percentageValue gives 0.
                val value = if (metric.isPercentage) newMetric.percentageValue ?: 0 else 1
                metric.copy(value = value).also { metrics.add(it) }
            } else {
                null
            }
        } else {
            if (metric.isDailyStreak) {
                // A missing updatedAt counts as now, so a streak without a timestamp returns null
                // below and does not grow.
                val lastUpdated = metric.updatedAt ?: Date()
                if (DateUtils.isToday(lastUpdated.time)) {
                    return null
                }
                val now = Date(System.currentTimeMillis()).time
                // Counts calendar days. Example: an update yesterday at 23:00 and now 08:00 gives
                // 1, so the streak grows.
                val daysBetween = Math.round((startOfDay(now) - startOfDay(lastUpdated.time)) / 86_400_000.0).toInt()
                // a gap of more than one day adds nothing
                if (daysBetween == 1) {
                    metric.value += 1
                }
                // The incremented value is carried into a copy with a fresh timestamp that
                // replaces the old entry. Example: value 3 updated yesterday becomes 4; a second
                // call today returns null.
                metric.copy(updatedAt = Date()).also { metrics[metrics.indexOf(metric)] = it }
            } else if (metric.isPercentage) {
                // Percentages overwrite rather than accumulate; a null percentage resets to 0.
                metric.value = newMetric.percentageValue ?: 0
                metric
            } else {
                // Counts grow by one per event, which findBadgeForMetric compares with exact
                // required values.
                metric.value += 1
                metric
            }
        }
    }

    /**
     * Uses the device's default time zone; rounding the day difference absorbs 23- or 25-hour days
     * at daylight-saving changes.
     */
    private fun startOfDay(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Only flags an item already in earnedBadges; an unknown id changes nothing.
     */
    fun markBadgeEarned(badge: Badge) {
        earnedBadges.find { it.id == badge.id }?.also { it.earned = true }
    }

    /**
     * Fetches the badge catalog, earned badges, badge groups and latest metrics, from the server
     * when signed in and the local database otherwise. Each source falls back to an empty result
     * on error, so the zipped Single still emits when some sources fail.
     */
    fun loadBadgeState(): Single<*> {

        val badges = badgesService.getBadges(100, true).wrap()
            .onErrorReturn { BadgesResponse(0, emptyList()) }

        val earnedBadgesResponse = if (userManager.hasUserId()) {
            usersService.getEarnedBadges(userManager.getUserId(), 100).wrap().onErrorReturn { EarnedBadgesResponse(0, emptyList()) }
        } else {
            appDatabase.earnedBadgeDao().getAll().wrap()
                .onErrorReturn { emptyList() }
                .map(earnedBadgeDtoMapper)
        }

        val badgeGroups = badgesService.getBadgeGroups(100).wrap()
            .onErrorReturn { BadgesGroupsResponse(0, emptyList()) }

        val metrics = if (userManager.hasUserId()) {
            usersService.getLatestGamificationMetrics(
                userId = userManager.getUserId()
            ).wrap().onErrorReturn { GamificationMetricsResponse(0, emptyList()) }
        } else {
            appDatabase
                .recordedMetricDao()
                .getRecordedMetrics().wrap()
                .onErrorReturn { emptyList() }
                .map(recordedMetricDtoMapper)
        }
        return Single.zip(listOf(badges, earnedBadgesResponse, badgeGroups, metrics), android.support.v4.media.c(this, 7) as Function<Array<Any>, Any>).wrap()
    }

    /**
     * Streak and percentage metrics match the first badge, in comparator order, whose required
     * value does not exceed the current one; counts need an exact match. Example: a count of 5
     * matches a badge requiring 5, but 6 matches none.
     */
    fun findBadgeForMetric(metric: Metric): Badge? {
        return if (metric.isDailyStreak) {
            badges
                .filter { it.metric?.name == metric.name }
                .sortedWith(BadgeStreakComparator())
                .find { (it.metric?.value ?: 0) <= metric.value }
        } else if (metric.isPercentage) {
            badges
                .filter { it.metric?.name == metric.name }
                .sortedWith(BadgePercentageComparator())
                .find { (it.metric?.value ?: 0) <= metric.value }
        } else {
            // return the first badge whose required metric has exactly this value
            // in theory, there *shouldnt* be two badges with the same metric and same required value but different categories.
            badges.find { it.metric?.name == metric.name && it.metric?.value == metric.value }
        }
    }
}
