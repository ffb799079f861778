// Stand-in for ZXing's Writer (ZXing is not in the build), in the shape the barcode writers implement: contents and format in, a module grid out.
package encoder;

import java.util.EnumMap;

import bitgrid.ModuleGrid;

public interface BarcodeEncoder {
    ModuleGrid encode(String contents, SymbolFormat format, EnumMap hints);
}
