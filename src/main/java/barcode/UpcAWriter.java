/*
 * Encodes UPC-A by rejecting every other format, prefixing '0' to the contents and having an
 * Ean13Writer encode the result as EAN-13 with the same hints.
 */
package barcode;

import java.util.EnumMap;

import bitgrid.ModuleGrid;
import encoder.BarcodeEncoder;
import encoder.SymbolFormat;

public final class UpcAWriter implements BarcodeEncoder {

  public final Ean13Writer subWriter = new Ean13Writer(0);

  @Override
  public final ModuleGrid encode(String contents,
                           SymbolFormat format,
                             EnumMap hints) {
    if (format != SymbolFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return subWriter.encode('0' + contents,
                            SymbolFormat.EAN_13,
                            hints);
  }

}
