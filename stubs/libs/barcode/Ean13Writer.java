// Stand-in for ZXing's EAN13Writer (ZXing is not in the build): the EAN-13 modules of 12 digits (check digit added) or 13 digits (check digit verified).
package barcode;

public final class Ean13Writer extends EanBaseWriter {

    private static final int CODE_WIDTH = 3 + 7 * 6 + 5 + 7 * 6 + 3;
    private static final int[] START_END = {1, 1, 1};
    private static final int[] MIDDLE = {1, 1, 1, 1, 1};
    private static final int[][] L_PATTERNS = {
        {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
        {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2},
    };
    // Which of the first six digits take the G (mirrored) patterns, by the leading digit.
    private static final int[] FIRST_DIGIT_ENCODINGS = {
        0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A,
    };

    /**
     * ZXing's EAN13Writer has only a no-argument constructor, while this one takes an int and
     * passes it on to EanBaseWriter.
     */
    public Ean13Writer(int ignored) {
        super(ignored);
    }

    /**
     * ZXing names this method encode, while this stub names it encodeToModules.
     */
    @Override
    public boolean[] encodeToModules(String contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) < '0' || contents.charAt(i) > '9') {
                throw new IllegalArgumentException("Input should only contain digits 0-9");
            }
        }
        if (contents.length() == 12) {
            contents += checkDigit(contents);
        } else if (contents.length() == 13) {
            if (checkDigit(contents.substring(0, 12)) != contents.charAt(12) - '0') {
                throw new IllegalArgumentException("Contents do not pass checksum");
            }
        } else {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + contents.length());
        }
        int parities = FIRST_DIGIT_ENCODINGS[contents.charAt(0) - '0'];
        boolean[] result = new boolean[CODE_WIDTH];
        int pos = fillAlternating(result, 0, START_END, true);
        for (int i = 1; i <= 6; i++) {
            int digit = contents.charAt(i) - '0';
            boolean mirrored = ((parities >> (6 - i)) & 1) == 1;
            pos += fillAlternating(result, pos, mirrored ? reversed(L_PATTERNS[digit]) : L_PATTERNS[digit], false);
        }
        pos += fillAlternating(result, pos, MIDDLE, false);
        for (int i = 7; i <= 12; i++) {
            pos += fillAlternating(result, pos, L_PATTERNS[contents.charAt(i) - '0'], true);
        }
        fillAlternating(result, pos, START_END, true);
        return result;
    }

    private static int checkDigit(String twelveDigits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (twelveDigits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return (10 - sum % 10) % 10;
    }

    private static int[] reversed(int[] pattern) {
        int[] out = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            out[i] = pattern[pattern.length - 1 - i];
        }
        return out;
    }
}
