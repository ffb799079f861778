// Stand-in for DataTransport's CctBackendFactory (the library is not served here), used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.datatransport.cct

/** The factory of the Clearcut transport backend, created by class name from the service metadata. */
class CctBackendFactory
