// The short names under which the code uses RxJava 3's functional interfaces.
package ib

typealias d_2<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
typealias Function<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
typealias c<T> = io.reactivex.rxjava3.functions.Consumer<T>
typealias Consumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
typealias b_2<T1, T2, R> = io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>
typealias a_2 = io.reactivex.rxjava3.functions.Action
