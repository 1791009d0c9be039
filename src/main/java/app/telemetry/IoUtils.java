/*
 * Stream helpers for the HTTP code: reading a response into a string, closing streams without
 * throwing, and writing request headers and an optional, optionally gzip-compressed body onto an
 * HTTPS connection. setHeaders and writeBody must run before the connection connects.
 */
package app.telemetry;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Input/Output helper class
 */
public final class IoUtils {
    static final String GZIP_ENCODING = "gzip";

    /**
     * A null stream yields an empty string. Lines are joined without separators, so "a\nb" becomes
     * "ab", and bytes are decoded with the platform default charset; reader and stream are closed
     * on return or failure.
     */
    public static String readToString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        BufferedReader reader = null;
        try {
            StringBuilder result = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } finally {
            closeQuietly(reader);
            closeQuietly(in);
        }
    }

    /**
     * Close failures are logged, not rethrown, so cleanup in finally blocks cannot replace the
     * original outcome.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("SdkNetwork", "Unable to close the stream", e);
            }
        }
    }

    public static void writeBody(HttpRequest request,
                                 HttpsURLConnection urlConnection) throws IOException {
        // A null or empty body sends nothing and leaves doOutput unset.
        boolean writePost = !TextUtils.isEmpty(request.body);
        if (writePost) {
            DataOutputStream outputStream = null;
            try {
                urlConnection.setDoOutput(true);
                // Compression is chosen when the header stored under "content-encoding" is "gzip".
                if (IoUtils.GZIP_ENCODING.equals(request.headers.get("content-encoding"))) {
                    outputStream = new DataOutputStream(new GZIPOutputStream(urlConnection.getOutputStream()));
                } else {
                    outputStream = new DataOutputStream(urlConnection.getOutputStream());
                }
                // The body is encoded as UTF-8, so 'é' (U+00E9) goes out as 0xC3 0xA9.
                outputStream.write(request.body.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            } finally {
                // Closing the stream writes the gzip trailer; flush alone does not complete
                // compressed output.
                IoUtils.closeQuietly(outputStream);
            }
        }
    }

    public static void setHeaders(@NonNull HttpRequest request,
                                  HttpsURLConnection urlConnection) {
        // Headers are copied one by one; setRequestProperty replaces any earlier value for the
        // same key.
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            urlConnection.setRequestProperty(header.getKey(), header.getValue());
        }
    }
}
