/*
 * Koin provider that returns the boolean resource is_tablet, read through the scope's Android
 * context.
 */
package app.di

import com.solvedor.android.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IsTabletProvider = { scope: Scope, _: ParametersHolder ->
    scope.androidContext().resources.getBoolean(R.bool.is_tablet)
}
