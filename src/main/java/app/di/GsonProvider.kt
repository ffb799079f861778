package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

// Builds the Gson instance straight from the builder's fields,
// with a fixed date pattern and lower-case, underscore-separated field names.
val GsonProvider = { _: Scope, _: ParametersHolder ->
    GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
}
