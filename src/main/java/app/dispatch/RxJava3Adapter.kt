// The short name under which the code builds Retrofit's RxJava 3 call adapter.
package app.dispatch

fun i_2(): retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory =
    retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create()
