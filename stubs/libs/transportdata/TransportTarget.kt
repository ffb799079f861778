// Stand-in for DataTransport's internal TransportContext, used by androidx/core/view/inputmethod/a_2.kt.
package transportdata

/** Where stored events go: a backend by name, at a priority, with the backend's extras. */
class TransportTarget(val backendName: String, val priority: Int, val extras: ByteArray?)
