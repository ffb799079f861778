// The short names under which the code uses Retrofit's types.
package nd

typealias d1_2<T> = retrofit2.Response<T>
typealias ActionResult<T> = retrofit2.Response<T>
typealias f1_2 = retrofit2.Retrofit
typealias Retrofit = retrofit2.Retrofit
typealias e1_2 = retrofit2.Retrofit.Builder
typealias u_2 = retrofit2.HttpException
typealias ApiException = retrofit2.HttpException
typealias k_2<T> = retrofit2.Callback<T>

/** Retrofit.create under the short name the code calls it by. */
fun <T> retrofit2.Retrofit.b(service: Class<T>): T = create(service)
