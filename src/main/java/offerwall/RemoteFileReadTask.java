/*
 * Callable that fetches a remote file's content as a string through RemoteFileConnection, so an
 * executor can run the fetch off the calling thread.
 */
package offerwall;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.Callable;

import logging.Logger;

public final class RemoteFileReadTask implements Callable<String> {
    public final String fileName;

    public RemoteFileReadTask(@NonNull String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String call() throws Exception {
        String fileContent = null;
        try {
            RemoteFileConnection connection = new RemoteFileConnection(fileName);
            connection.open();
            // An unopened connection is turned into an IOException so that it is logged the same
            // way as other I/O failures.
            if (!connection.opened) {
                throw new IOException("The connection has not been opened yet.");
            }
            fileContent = connection.content;
        } catch (IOException ex) {
            // I/O failures are logged and swallowed, so the caller receives null instead of an
            // exception.
            Logger.logException("RemoteFileOperation", ex.getMessage(), ex);
        }
        return fileContent;
    }
}
