// Stand-in for DataTransport's internal backend configuration, used by app/dispatch/TaggedDispatcher.kt.
package backends

/** The settings a transport backend is created with. */
interface BackendConfig
