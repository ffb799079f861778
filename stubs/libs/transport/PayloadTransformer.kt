// Stand-in for DataTransport's internal Transformer, used by androidx/core/view/inputmethod/a_2.kt.
package transport

/** Turns an event's payload into what is sent. */
fun interface PayloadTransformer<T, U> {
    fun apply(value: T): U
}
