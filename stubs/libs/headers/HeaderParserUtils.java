// Stand-in for Glide's private orientation lookup over a list of header parsers, used by UrlFetcher.
package headers;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.util.List;

public final class HeaderParserUtils {
    private HeaderParserUtils() {}

    /**
     * Parsers are tried in list order; the first known orientation wins, and
     * ImageHeaderParser.UNKNOWN_ORIENTATION is returned when none knows it.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, DescriptorOrientationReader reader) throws IOException {
        for (ImageHeaderParser parser : parsers) {
            int orientation = reader.getOrientation(parser);
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
}
