package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The app's one home for keeping subscriptions with their owner; the other packages'
 * DisposableUtils names are aliases of this object.
 */
object DisposableUtils {
    /** Keeps disposable in container, so that clearing the container ends it. */
    @JvmStatic
    fun addTo(disposable: Disposable, container: CompositeDisposable): Disposable {
        container.add(disposable)
        return disposable
    }
}
