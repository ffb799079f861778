package observers

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

/**
 * RxJava's observer that hands a Single's success to onSuccess and its error to onError, and can
 * be disposed. kind is the selector that the code passes first; there is one kind.
 */
class ConsumerObserver<T : Any> private constructor(
    private val observer: ConsumerSingleObserver<T>,
) : SingleObserver<T> by observer, Disposable by observer {
    constructor(kind: Int, onSuccess: Consumer<in T>, onError: Consumer<in Throwable>) :
        this(ConsumerSingleObserver(onSuccess, onError))
}
