// The short names under which the code uses RxJava 3's disposables.
package gb

typealias c = io.reactivex.rxjava3.disposables.Disposable
typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
typealias b_2 = io.reactivex.rxjava3.disposables.CompositeDisposable
