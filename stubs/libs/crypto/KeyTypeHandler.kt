// Stand-in for Tink's internal KeyTypeManager, used by app/dispatch/TaggedDispatcher.kt.
package crypto

import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import java.security.GeneralSecurityException

/** One key type: its type URL, what kind of key material it holds, how new keys are made, and which primitives its keys give. */
abstract class KeyTypeHandler(
    /** For each primitive class the keys can produce, the function that builds it from a key. */
    @JvmField val primitiveFactories: Map<Class<*>, (MessageLite) -> Any>
) {
    abstract fun getTypeUrl(): String

    abstract fun keyMaterialType(): KeyData.KeyMaterialType

    abstract fun keyFactory(): KeyFactory

    /** Makes new keys from a serialized key format. */
    abstract class KeyFactory {
        @Throws(InvalidProtocolBufferException::class)
        abstract fun parseKeyFormat(format: ByteString?): MessageLite

        @Throws(GeneralSecurityException::class)
        abstract fun validateKeyFormat(format: MessageLite)

        @Throws(GeneralSecurityException::class)
        abstract fun createKey(format: MessageLite): MessageLite
    }
}
