// Stand-in for protobuf-lite's ExtensionRegistryLite (Tink's shaded copy, by its R8 name), used by tink/proto/*.java.
package com.google.crypto.tink.shaded.protobuf;

/** The extensions known while reading; the messages here declare none, so it holds none. */
public final class c0_2 {
}
