/*
 * Performs HTTPS requests. openConnection2 checks the URL, appends encoded query parameters and
 * sets timeouts and caching. send and download then apply headers, write any body, connect and
 * turn the outcome into an HttpResult, while sendAsync hands a request to the shared
 * RequestExecutor. openConnection2 throws an HttpException with code 700 for a URL not starting
 * with "http"; send and download catch every exception and return status 702 or 701 instead of
 * throwing.
 */
package app.telemetry;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import io.adjoe.sdk.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpUtils {
    /**
     * A body labeled gzip by Content-Encoding is decompressed before reading; any other encoding
     * is read as is, and readToString closes the stream.
     */
    public static String readResponse(HttpsURLConnection connection) throws IOException {
        String encoding = connection.getContentEncoding();

        final String response;
        if (IoUtils.GZIP_ENCODING.equals(encoding)) {
            final GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
            response = IoUtils.readToString(gzipInputStream);
        } else {
            response = IoUtils.readToString(connection.getInputStream());
        }

        return response;
    }

    public static URLConnection openConnection2(HttpRequest request) throws IOException, HttpException {
        // Only the "http" prefix is checked, so plain http URLs pass here; send rejects a
        // non-HTTPS connection later.
        boolean isValidUrl = request.url.startsWith("http");
        if (!isValidUrl) {
            String errorMessage = "There is no HOST for the provided url: " + request.url;
            throw new HttpException(errorMessage, 700);
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(request.url);

        // The first parameter gets "?" and later ones "&"; values are URL-encoded as UTF-8 but
        // keys are not, e.g. {q: "a b"} on /s gives /s?q=a+b. A parameter whose encoding fails is
        // skipped without advancing the counter, so the separators stay right.
        boolean hasParams = request.params != null && !request.params.isEmpty();
        if (hasParams) {
            int paramCounter = 0;
            for (final Map.Entry<String, String> param : request.params.entrySet()) {
                try {
                    if (paramCounter == 0) {
                        urlBuilder.append("?");
                    } else {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(String.format("%s=%s", param.getKey(), URLEncoder.encode(param.getValue(), "UTF-8")));
                    paramCounter++;
                } catch (UnsupportedEncodingException e) {
                    Log.e("SdkNetwork", "Unable to encode params");
                }
            }
        }

        String urlStr = urlBuilder.toString();

        URLConnection urlConnection = new URL(urlStr).openConnection();
        // Connect and read timeouts are 60 seconds each; download lowers the connect timeout
        // afterwards.
        urlConnection.setConnectTimeout(60_000);
        urlConnection.setReadTimeout(60_000);
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(request.useCaches);
        return urlConnection;
    }

    /**
     * Any exception, including the 700 from openConnection2 and the IllegalStateException for a
     * non-HTTPS connection, is caught and returned as status 702, so callers inspect the result
     * rather than catch.
     */
    public static HttpResult send(HttpRequest request) throws IOException {
        HttpsURLConnection connection = null;
        try {
            URLConnection urlConnection = openConnection2(request);
            if (urlConnection instanceof HttpsURLConnection) {
                connection = (HttpsURLConnection) urlConnection;
            } else {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }

            // Headers and body must be set before connect, since a connected HttpURLConnection
            // rejects further request properties.
            connection.setRequestMethod(request.method);
            IoUtils.setHeaders(request, connection);
            IoUtils.writeBody(request, connection);
            connection.connect();
            final int responseCode = connection.getResponseCode();
            // 2xx responses read the body; any other status reads the error stream into an
            // HttpException carrying that code.
            final boolean isSuccess = responseCode >= 200 && responseCode < 300;

            final HttpResult resultClass;
            if (isSuccess) {
                String response = HttpUtils.readResponse(connection);
                resultClass = new HttpResult(responseCode, response, null);
            } else {
                String string = IoUtils.readToString(connection.getErrorStream());
                resultClass = new HttpResult(responseCode, null, new HttpException(string, responseCode, 0));
            }
            return resultClass;
        } catch (Exception exception) {
            return new HttpResult(702, null, new HttpException("HTTP request failed", exception, 702));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Only exactly 200 counts as success here; another 2xx status returns an HttpResult with that
     * code and an HttpException built from the error stream.
     */
    public static HttpResult download(HttpRequest request,
                                      String directory,
                                      String filename,
                                      @Nullable ProgressListener progressListener) throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream in = null;
        FileOutputStream out = null;

        try {
            // A non-HTTPS connection fails this cast with ClassCastException, which the catch
            // below turns into status 701.
            urlConnection = (HttpsURLConnection) openConnection2(request);
            IoUtils.setHeaders(request, urlConnection);
            // Downloads cut the connect timeout to one second; the read timeout stays at 60
            // seconds.
            urlConnection.setConnectTimeout(1000);

            IoUtils.writeBody(request, urlConnection);

            urlConnection.connect();

            final int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                File parentDir = new File(directory);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                File output = new File(parentDir, filename);
                out = new FileOutputStream(output);
                in = urlConnection.getInputStream();

                // Data is copied in 32 KiB chunks; with a listener, a progress broadcast with
                // running and total byte counts follows each chunk, and getContentLength gives -1
                // when the server sends no length.
                byte[] buff = new byte[32 * 1024];
                int len;
                int downloadedBytes = 0;
                int totalBytes = urlConnection.getContentLength();
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                    downloadedBytes += len;
                    if (progressListener != null) {
                        DownloadProgressListener listener = (DownloadProgressListener) progressListener;
                        Intent intent = new Intent();
                        intent.setAction("io.adjoe.sdk.DOWNLOAD_PROGRESS");
                        intent.putExtra("total", totalBytes);
                        intent.putExtra("progress", downloadedBytes);
                        listener.context.sendBroadcast(intent);
                    }
                }
                // A final broadcast reports progress equal to total so receivers see completion,
                // but only when at least one byte arrived.
                if (progressListener != null) {
                    if (downloadedBytes > 0) {
                        DownloadProgressListener listener = (DownloadProgressListener) progressListener;
                        Intent intent = new Intent();
                        intent.setAction("io.adjoe.sdk.DOWNLOAD_PROGRESS");
                        intent.putExtra("total", totalBytes);
                        intent.putExtra("progress", totalBytes);
                        listener.context.sendBroadcast(intent);
                    }
                }
                out.flush();
                return new HttpResult(responseCode, null, null);
            } else {
                String string = IoUtils.readToString(urlConnection.getErrorStream());
                final HttpException errorResponse = new HttpException(string, responseCode, 0);
                return new HttpResult(responseCode, null, errorResponse);
            }
        } catch (Exception e) {
            // Failures, including file errors and a listener that is not a
            // DownloadProgressListener, return status 701; streams and connection are closed in
            // finally either way.
            return new HttpResult(701, null, new HttpException("Unable To Download a request", e, 701));
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * The request runs as a task on the executor for the NETWORK thread mode with MAIN passed as
     * the result mode; only exceptions raised while scheduling reach callback.onError here.
     */
    public static void sendAsync(HttpRequest request,
                                 ResultCallback callback) {
        try {
            RequestExecutor executor = RequestExecutor.getInstance();
            RequestTask task = new RequestTask(request);
            ResultTypeToken typeToken = new ResultTypeToken<HttpResult>() {
            };
            ThreadMode workMode = ThreadMode.NETWORK;
            ThreadMode resultMode = ThreadMode.MAIN;
            TaskWrapper wrapper = new TaskWrapper<>(task);
            executor.getExecutor(workMode).execute(
                    new com.applovin.impl.a.a.d_2(executor, wrapper, workMode, resultMode, typeToken, callback, 3));
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }
}
