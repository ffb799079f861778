// The short names under which the code uses Retrofit's types.
package nd

typealias ActionResult<T> = retrofit2.Response<T>
typealias ApiException = retrofit2.HttpException

/** Retrofit.create under the short name the code calls it by. */
fun <T> retrofit2.Retrofit.b(service: Class<T>): T = create(service)
