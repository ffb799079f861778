/*
 * Koin definition lambda that builds the Retrofit-based UploadApi. It takes the shared
 * OkHttpClient and Gson from the scope, so both must be registered before this runs.
 */
package app.di

import app.network.api.UploadApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The base URL comes from the system property solvedor.assets.url and falls back to the built-in
 * default only when the property is unset. The parameters holder is ignored.
 */
val ApiServiceProvider = { scope: Scope, _: ParametersHolder ->
    val client = scope.get<OkHttpClient>(OkHttpClient::class)
    val gson = scope.get<com.google.gson.Gson>(com.google.gson.Gson::class)
    // Retrofit set up on the shared client, with Gson conversion and the call adapter factory
    val builder = retrofit2.Retrofit.Builder()
    builder.baseUrl(System.getProperty("solvedor.assets.url", "https://assets.app.example/"))
    builder.client(client)
    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
    builder.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
    val retrofit = builder.build()
    retrofit.create(UploadApi::class.java) as UploadApi
}
