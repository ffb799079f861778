package app.di

import app.network.api.UploadApi
import okhttp3.OkHttpClient

/**
 * Every UploadApi call goes through the shared client; Retrofit needs the base URL to end with a
 * slash.
 */
val ApiServiceProvider = { scope: kd.e, _: hd.a_2 ->
    val client = scope.a(null, OkHttpClient::class, null) as OkHttpClient
    val gson = scope.a(null, ja.m_2::class, null) as ja.m_2
    // Retrofit set up on the shared client, with Gson conversion and the call adapter factory
    val builder = nd.e1_2()
    builder.a("https://assets.app.example/")
    builder.b = client
    builder.d.add(pd.a_2(gson))
    builder.e.add(od.i_2())
    val retrofit = builder.b()
    retrofit.b(UploadApi::class.java) as UploadApi
}
