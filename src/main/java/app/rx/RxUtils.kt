package app.rx

import android.content.Context
import android.util.TypedValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The app's one home for running work off the main thread and reading theme colours. The other
 * packages' RxUtils names are aliases of this object.
 */
object RxUtils {
    /** Subscribes on the I/O scheduler and delivers the result on the main thread. */
    @JvmStatic
    fun <T : Any> applySchedulers(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun applyCompletableSchedulers(completable: Completable): Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T : Any> scheduleSingle(single: Single<T>): Single<T> = applySchedulers(single)

    @JvmStatic
    fun scheduleCompletable(completable: Completable): Completable = applyCompletableSchedulers(completable)

    @JvmStatic
    fun <T : Any> wrap(single: Single<T>): Single<T> = applySchedulers(single)

    @JvmStatic
    fun <T : Any> withSchedulers(single: Single<T>): Single<T> = applySchedulers(single)

    @JvmStatic
    fun <T : Any> asReactive(single: Single<T>): Single<T> = applySchedulers(single)

    /** The colour that the theme attribute attr holds in context's theme. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)
}

fun <T : Any> Single<T>.wrap(): Single<T> = RxUtils.applySchedulers(this)

fun Completable.wrap(): Completable = RxUtils.applyCompletableSchedulers(this)

fun <T : Any> Single<T>.applySchedulers(): Single<T> = RxUtils.applySchedulers(this)
