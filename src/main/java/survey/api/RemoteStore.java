package survey.api;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.Unit;

/** A store of survey assets, read and written by asset. */
public interface RemoteStore {
    Result<byte[]> load(Asset asset);
    Result<Uri> save(Asset asset, byte[] data);
    Result<Unit> delete(String cachePath);
    Result<Unit> clear();
    /** Keeps the given assets and drops every other one. */
    Result saveAll(ArrayList assets);
}
