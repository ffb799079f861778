// The short name under which the code builds Retrofit's Gson converter.
package pd

fun a_2(gson: com.google.gson.Gson): retrofit2.converter.gson.GsonConverterFactory =
    retrofit2.converter.gson.GsonConverterFactory.create(gson)
