// The short names under which the code uses Retrofit's types.
package nd

typealias ActionResult<T> = retrofit2.Response<T>
typealias ApiException = retrofit2.HttpException

