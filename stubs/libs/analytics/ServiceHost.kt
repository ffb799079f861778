// Stand-in for GMS measurement's internal service host, used by app/dispatch/TaggedDispatcher.kt.
package analytics

/** The service a measurement component runs in. */
interface ServiceHost
