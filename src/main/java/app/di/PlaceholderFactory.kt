package app.di

import hd.a_2
import kd.e
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Reads neither scope nor parameters; each call returns a new CompositeDisposable(0).
 */
val PlaceholderFactory: Function2<e, a_2, CompositeDisposable>
    get() =
        {
            _,
            _,
            ->
            CompositeDisposable()
        }
