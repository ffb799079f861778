// The short names under which app/dispatch/TaggedDispatcher.kt uses Tink's shaded protobuf classes.
package com.google.crypto.tink.shaded.protobuf

typealias s_2 = ByteString
typealias x0_2 = InvalidProtocolBufferException
