package offerwall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Reads a remote text file; opened is set once the whole content was read with status 200. */
public final class RemoteFileConnection {

    public final String url;
    public boolean opened;
    public String content;

    public RemoteFileConnection(String url) {
        this.url = url;
    }

    public void open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                content = new String(out.toByteArray(), StandardCharsets.UTF_8);
                opened = true;
            }
        } finally {
            connection.disconnect();
        }
    }
}
