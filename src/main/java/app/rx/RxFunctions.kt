package app.rx

// RxJava's functional interfaces, under the names the code uses.
typealias Consumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
typealias RxFunction<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
typealias RxBiFunction<T1, T2, R> = io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>

typealias RxSchedulers = app.rx.RxUtils
