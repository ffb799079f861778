/*
 * Gives each QR error correction level a two-bit code that differs from declaration order.
 * FOR_BITS is indexed by that code, so FOR_BITS[2] is H.
 */
package qrcode;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
    private final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public final int getBits() {
        return this.bits;
    }
}
