package api.result

// Retrofit's response, under the name the code uses.
typealias ActionResult<T> = retrofit2.Response<T>
