// Stand-in for ZXing's UPC/EAN base class (ZXing is not in the build) that UpcEWriter extends; UpcEWriter uses only its own static members.
package barcode;

public abstract class UpcEaWriterBase {
}
