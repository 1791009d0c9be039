package app.interop;

import android.util.Pair;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.json.JsonObjectReader;
import app.json.JsonValue;
import data.EventType;
import data.PersistentQueue;
import jobaction.JobResult;
import log.Logger;
import trackerjob.TrackerJobParams;

/** Sends the oldest payload of a tracker queue to its type's URL. */
public final class PayloadQueueUtil {
    /** The first retry waits a second; each failure doubles it, up to an hour. */
    public static final long FIRST_RETRY_MILLIS = 1000;
    public static final long MAX_RETRY_MILLIS = 3_600_000;
    public static final int TIMEOUT_MILLIS = 30_000;

    private PayloadQueueUtil() {
    }

    /**
     * Sends the oldest payload as batch number requestIndex. Sent: it leaves the queue and the result is
     * (true, run again). Not sent: it stays, and the result is (false, retry after the back-off).
     */
    public static Pair<Boolean, JobResult> processBatch(Logger logger, int requestIndex, TrackerJobParams job, PersistentQueue queue) {
        JsonObjectReader payload = queue.peek();
        if (payload == null) {
            return new Pair<>(false, JobResult.idle());
        }
        EventType type = EventType.fromAction(payload.getString("action", ""));
        if (type == null) {
            logger.debug("Dropping a payload of unknown kind: " + payload);
            queue.remove();
            return new Pair<>(false, JobResult.next());
        }
        JsonObjectReader sent = payload.copy();
        sent.putValue("batch", JsonValue.ofInt(requestIndex));
        int status = post(type.url, sent.toString());
        if (status >= 200 && status < 300) {
            queue.remove();
            return new Pair<>(true, JobResult.next());
        }
        int attempts = queue.incrementAttempts();
        long delay = Math.min(MAX_RETRY_MILLIS, FIRST_RETRY_MILLIS << Math.min(attempts - 1, 30));
        logger.debug("Sending " + type.action + " failed with " + status + ", retrying in " + delay + " ms");
        return new Pair<>(false, JobResult.retryAfter(delay));
    }

    /** The HTTP status of the POST, or -1 when it could not be made. */
    private static int post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
