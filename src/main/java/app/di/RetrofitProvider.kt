package app.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Its result is the Retrofit that the three Api providers resolve; the parameters argument is never
 * read.
 */
val RetrofitProvider: Function2<Scope, ParametersHolder, Retrofit>
    get() =
        { scope, _ ->
            val client = scope.get<OkHttpClient>(OkHttpClient::class)
            val gson = scope.get<com.google.gson.Gson>(com.google.gson.Gson::class)
            // Builds the API client on the shared OkHttpClient with a Gson converter.
            val builder = retrofit2.Retrofit.Builder()
            builder.baseUrl(System.getProperty("solvedor.api.url", "https://api.lexivo.example/v1.0/"))
            builder.client(client)
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            builder.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            builder.build()
        }
