// The short name under which app/dispatch/TaggedDispatcher.kt uses Tink's KeyData proto.
package proto

typealias KeyRecord = com.google.crypto.tink.proto.KeyData
