// Stand-in for ZXing's BarcodeFormat (ZXing is not in the build): the formats the barcode writers name.
package encoder;

public enum SymbolFormat {
    EAN_13,
    UPC_A,
    UPC_E
}
