package app.di

import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Reads neither scope nor parameters; each call returns a new CompositeDisposable(0).
 */
val PlaceholderFactory: Function2<Scope, ParametersHolder, CompositeDisposable>
    get() =
        {
            _,
            _,
            ->
            CompositeDisposable()
        }
