/*
 * Serves three unrelated roles, set by what the three untyped fields hold and by which method is
 * called. As an image source, params is a list of header parsers, source a byte-array pool and
 * fileSource a rewindable file descriptor, used to decode a bitmap and to read image type and
 * orientation. For fetchUrl, source is a base URL, params a query map and fileSource a header map
 * for an HTTPS GET. As a factory, all three are suppliers whose values build a backend context.
 */
package app.data.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.di.MiscUtilsKt;
import app.exercise.ui.ExerciseViewUtils;

import backend.BackendContextFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import factory.InstanceFactory;

import headers.DescriptorOrientationReader;
import headers.HeaderParserUtils;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import imaging.ImageSource;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import network.FetchResponse;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import supply.InstanceSupplier;

import timing.TimeSource;

import values.ValueSource;

public final class UrlFetcher implements ImageSource, InstanceFactory, ValueSource {
    public Object params;
    public Object source;
    public Object fileSource;

    public UrlFetcher(Object source, Object params, Object fileSource) {
        this.source = source;
        this.params = params;
        this.fileSource = fileSource;
    }

    // Builds "key=value&..." from the map and appends it to the url as its query.
    public static String appendQuery(String url, Map map) throws UnsupportedEncodingException {
        String value = "";
        StringBuilder builder = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        // The map must hold at least one entry: the first is read without hasNext, so an empty map
        // throws NoSuchElementException.
        Map.Entry entry = (Map.Entry)iterator.next();
        builder.append((String)entry.getKey());
        builder.append("=");
        // Only values are URL-encoded, as UTF-8 form encoding, and a null value gives an empty
        // one; keys go in as they are. For example, {a: "x y"} gives the query "a=x+y".
        value = entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "";
        builder.append(value);
        while (iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            builder.append("&");
            builder.append((String)entry.getKey());
            builder.append("=");
            value = entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "";
            builder.append(value);
        }
        String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        }
        // When the url already has a query, the new pairs follow an '&' unless the url already
        // ends with one, so "/p?b=1" with "a=x+y" gets the suffix "&a=x+y"; otherwise "?"
        // separates url and query.
        if (url.contains("?")) {
            String suffix = !url.endsWith("&") ? "&".concat(query) : query;
            return ExerciseViewUtils.concatPlain(url, suffix);
        }
        return ExerciseViewUtils.concatPlainThree(url, "?", query);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Rewinds the descriptor to its start first, so earlier header reads don't leave the
        // decoder mid-file; no padding rectangle is requested.
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder)this.fileSource).rewindAndGet().getFileDescriptor(), null, options);
    }

    /**
     * Nothing is released here; the file descriptor is left open.
     */
    @Override
    public final void cleanup() {
    }

    @Override
    public final int getImageOrientation() throws IOException {
        // Hands the parser list to the shared orientation helper, with a reader that uses the same
        // rewinder and buffer pool as getImageType.
        return HeaderParserUtils.getOrientation((List)this.params, new DescriptorOrientationReader((ParcelFileDescriptorRewinder)this.fileSource, (ArrayPool)this.source));
    }

    public final FetchResponse fetchUrl() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        String body = null;
        try {
            String url = appendQuery((String)this.source, (Map)this.params);
            Log.isLoggable("FirebaseCrashlytics", 2);
            connection = (HttpsURLConnection)new URL(url).openConnection();
            // Connecting and reading each time out after 10000 ms, that is 10 seconds, and fail
            // with an IOException.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Every entry of the header map becomes a request header before connect.
            for (Map.Entry entry : (Set<Map.Entry>)((Map)this.fileSource).entrySet()) {
                connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }
            connection.connect();
            int responseCode = connection.getResponseCode();
            // HttpsURLConnection throws from getInputStream for statuses of 400 and above, so
            // those responses end in an IOException rather than a FetchResponse carrying the code.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads the body as UTF-8 in chunks of up to 8192 chars until read returns -1.
                char[] buffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();
                do {
                    int read;
                    if ((read = reader.read(buffer)) == -1) break;
                    stringBuilder.append(buffer, 0, read);
                } while (true);
                body = stringBuilder.toString();
            }
            // body stays null only when the stream was null.
            return new FetchResponse(body, responseCode);
        }
        finally {
            // Runs on success and on failure, closing the stream before dropping the connection.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final Object fail() {
        // Never returns normally: if the helper returns, throw null raises a NullPointerException.
        MiscUtilsKt.failIfNotNull(this.source);
        throw null;
    }

    @Override
    public final Object get() {
        // Each call reads all three suppliers afresh, a Context and then two time sources, and
        // builds a new factory.
        return new BackendContextFactory((Context)((InstanceSupplier)this.source).get(), (TimeSource)((InstanceSupplier)this.params).get(), (TimeSource)((InstanceSupplier)this.fileSource).get());
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        // Asks each parser in list order and returns the first type that isn't UNKNOWN; an empty
        // list, or UNKNOWN from every parser, gives UNKNOWN.
        List list = (List)this.params;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder)this.fileSource;
        ArrayPool pool = (ArrayPool)this.source;
        int index = 0;
        int size = list.size();
        while (index < size) {
            ImageHeaderParser parser = (ImageHeaderParser)list.get(index);
            RecyclableBufferedInputStream stream = null;
            ImageHeaderParser.ImageType imageType;
            try {
                // Each parser gets a fresh stream over the descriptor rewound to offset 0,
                // buffered with an array from the pool.
                stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                imageType = parser.getType(stream);
            }
            finally {
                // Even when a parser throws, the stream's buffer goes back to the pool and the
                // descriptor is rewound, so the next parser or a later decode starts at the file's
                // start; the exception still propagates.
                if (stream != null) {
                    stream.release();
                }
                rewinder.rewindAndGet();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) return imageType;
            ++index;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Leaves all three fields null, so they need values before any method that reads them.
     */
    public UrlFetcher() {
    }
}
