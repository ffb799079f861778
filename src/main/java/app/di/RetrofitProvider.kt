package app.di

import kd.a
import nd.e1_2
import nd.f1_2
import app.dispatch.i_2
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its result is the f1_2 that the three Api providers resolve; the parameters argument is never
 * read.
 */
val RetrofitProvider: Function2<Scope, ParametersHolder, f1_2>
    get() =
        { scope, _ ->
            val client = scope.a<OkHttpClient>(null, OkHttpClient::class, null)
            val gson = scope.a<com.google.gson.Gson>(null, com.google.gson.Gson::class, null)
            // Builds the API client on the shared OkHttpClient with a Gson converter.
            val builder = e1_2()
            builder.baseUrl(System.getProperty("solvedor.api.url", "https://api.lexivo.example/v1.0/"))
            builder.client(client)
            builder.addConverterFactory(pd.a_2(gson))
            builder.addCallAdapterFactory(i_2())
            builder.build()
        }
