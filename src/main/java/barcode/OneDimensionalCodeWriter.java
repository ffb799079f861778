/*
 * Renders one-dimensional barcodes. encode rejects empty contents, takes the side margin from the
 * MARGIN hint or from getDefaultMargin, asks the subclass's encodeToModules for one boolean per
 * module, and scales these into a 200 by 200 ModuleGrid. Subclasses may use fillAlternating to
 * write runs that alternate between true and false.
 */
package barcode;

import java.util.EnumMap;

import bitgrid.ModuleGrid;
import encoder.BarcodeEncoder;
import encoder.EncodeOption;
import encoder.SymbolFormat;

public abstract class OneDimensionalCodeWriter implements BarcodeEncoder {

  public OneDimensionalCodeWriter() {}

  public OneDimensionalCodeWriter(int ignored) {}

  @Override
  public ModuleGrid encode(String contents,
                           SymbolFormat format,
                             EnumMap hints) {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    // The output size is fixed.
	int width=200;
	int height=200;

    int sidesMargin = getDefaultMargin();
    EncodeOption  key =  EncodeOption.MARGIN;
    if (hints.containsKey(key)) {
      // The hint value goes through toString and parseInt, so a non-numeric value throws
      // NumberFormatException.
      sidesMargin = Integer.parseInt(hints.get(key).toString());
    }

    boolean[] code = encodeToModules(contents);
    return renderResult(code, width, height, sidesMargin);
  }

  private static ModuleGrid renderResult(boolean[] code, int width, int height, int sidesMargin) {
    int inputWidth = code.length;
    int outputWidth = Math.max(width, inputWidth + sidesMargin);
    int outputHeight = Math.max(1, height);

    // Example: 95 modules with margin 10 give outputWidth max(200, 105) = 200, multiple 200 / 105
    // = 1 and leftPadding (200 - 95) / 2 = 52, which centres the code.
    int multiple = outputWidth / (inputWidth + sidesMargin);
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

    ModuleGrid output = new ModuleGrid(outputWidth, outputHeight);
    for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
      if (code[inputX]) {
        output.setRegion(outputX, 0, multiple, outputHeight);
      }
    }
    return output;
  }

  public abstract boolean[] encodeToModules(String contents);

  public int getDefaultMargin() {
    return 10;
  }

  // Writes alternating runs of the given widths and returns their total width.
  public static int fillAlternating(boolean[] target, int position, int[] widths, boolean pattern) {
    int runStart = 0;
    for (int width : widths) {
      for (int i = 0; i < width; i++) {
        target[position] = pattern;
        position++;
      }
      runStart += width;
      pattern = !pattern;
    }
    return runStart;
  }

}
