/*
 * File operations keyed by name, each reporting its outcome as a Result.
 */
package survey.api;

import android.net.Uri;

import kotlin.Unit;

import java.util.ArrayList;

public interface FileStorage {
    Result deleteAll(ArrayList assets);
    Result<Unit> clear();
    Result delete(String fileName);
    /**
     * On success the Result carries the Uri of the written data.
     */
    Result<Uri> write(String fileName, byte[] data);
    Result<byte[]> read(String fileName);
}
