// Stand-in for ZXing's EncodeHintType (ZXing is not in the build): the encoding hints the barcode writers read.
package encoder;

public enum EncodeOption {
    MARGIN
}
