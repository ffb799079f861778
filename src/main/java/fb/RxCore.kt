// The short names under which the code uses RxJava 3's core types.
package fb

typealias s_2<T> = io.reactivex.rxjava3.core.Single<T>
typealias b_2 = io.reactivex.rxjava3.core.Completable
typealias e<T> = io.reactivex.rxjava3.core.Flowable<T>
typealias g_2<T> = io.reactivex.rxjava3.core.FlowableSubscriber<T>
typealias FlowableSubscriber<T> = io.reactivex.rxjava3.core.FlowableSubscriber<T>
