// Stand-in for Tink's AES-GCM-HKDF streaming scheme internals (its key material, sizes and per-segment nonces are private in Tink), used by AesGcmCipherScope.
package streaming;

import java.nio.ByteBuffer;

import javax.crypto.spec.GCMParameterSpec;

/**
 * The ciphertext header is one length byte, a salt of keySizeInBytes bytes and a 7-byte nonce
 * prefix. Each segment's 12-byte nonce is that prefix, the segment number (big-endian) and a
 * last-segment flag byte; the GCM tag is 16 bytes.
 */
public final class GcmStreamingScheme {
    private static final int NONCE_PREFIX_IN_BYTES = 7;
    private static final int NONCE_SIZE_IN_BYTES = 12;
    private static final int TAG_SIZE_IN_BITS = 128;

    public final byte[] inputKeyMaterial;
    public final String hkdfAlgorithm;
    public final int keySizeInBytes;

    public GcmStreamingScheme(byte[] inputKeyMaterial, String hkdfAlgorithm, int keySizeInBytes) {
        this.inputKeyMaterial = inputKeyMaterial.clone();
        this.hkdfAlgorithm = hkdfAlgorithm;
        this.keySizeInBytes = keySizeInBytes;
    }

    public int headerLength() {
        return 1 + keySizeInBytes + NONCE_PREFIX_IN_BYTES;
    }

    public static GCMParameterSpec segmentParameters(byte[] noncePrefix, long segmentNumber, boolean last) {
        ByteBuffer nonce = ByteBuffer.allocate(NONCE_SIZE_IN_BYTES);
        nonce.put(noncePrefix);
        nonce.putInt((int) segmentNumber);
        nonce.put((byte) (last ? 1 : 0));
        return new GCMParameterSpec(TAG_SIZE_IN_BITS, nonce.array());
    }
}
