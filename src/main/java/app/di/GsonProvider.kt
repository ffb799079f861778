package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the Gson instance straight from the builder's fields,
// with a fixed date pattern and lower-case, underscore-separated field names.
val GsonProvider = { _: Scope, _: ParametersHolder ->
    ja.n_2()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .setFieldNamingPolicy(ja.g_2.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}
