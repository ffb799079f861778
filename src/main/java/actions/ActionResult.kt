package actions

// Retrofit's response of any body, under the name the code uses.
typealias ActionResult = retrofit2.Response<*>
