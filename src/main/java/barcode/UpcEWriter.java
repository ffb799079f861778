/*
 * Holds the lgPatterns table and expandUpce, which expands a compressed UPC-E string by inserting
 * zeros at a place chosen by its sixth data digit.
 */
package barcode;

public final class UpcEWriter extends UpcEaWriterBase {

  public static final int[][] lgPatterns = {
    {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
    {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A},
  };

  /**
   * Reads characters 1 to 6, so the input needs at least seven characters. Example: "01234565"
   * ends its data with 6, takes the default branch and gives "0" + "12345" + "0000" + "6" + "5" =
   * "012345000065".
   */
  public static String expandUpce(String upce) {

    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Append the eighth character only when it is present
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

}
