/*
 * Serves survey assets from a file store and fills it from an archive source on demand. Delete,
 * clear and bulk save go only to the file store. Upload reads the file store first and falls back
 * to the archive only when the asset is reported as NotFound.
 */
package survey.api;

import android.net.Uri;

import kotlin.Unit;

import java.util.ArrayList;

public final class SurveyRepositoryImpl implements SurveyRepository {
    public final RemoteStore fileStore;
    public final RemoteStore zipStore;

    public SurveyRepositoryImpl(com.google.gson.c_2 fileStore, ArchiveSource zipStore) {
        this.fileStore = fileStore;
        this.zipStore = zipStore;
    }

    @Override
    public final Result<Unit> upload(Asset assets) {
        var result = fileStore.load(assets);
        // Only NotFound triggers the archive fallback; any other failure from the file store is
        // returned unchanged.
        if (result instanceof Result.Failure.NotFound) {
            // not stored yet: take it from the archive and store it
            var zipResult = zipStore.load(assets);
            if (zipResult instanceof Result.Success) {
                byte[] data = (byte[]) ((Result.Success) zipResult).value;
                // Copies the archived bytes into the file store, so the next upload of the same
                // asset is found there directly.
                Result<Uri> writeResult = fileStore.save(assets, data);
                if (writeResult instanceof Result.Success) return new Result.Success<>(Unit.INSTANCE);
                else return (Result.Failure) writeResult;
            } else return (Result.Failure) zipResult;
        } else {
            // A hit in the file store needs no copy and reports plain success.
            return result instanceof Result.Success ? new Result.Success<>(Unit.INSTANCE) : (Result.Failure) result;
        }
    }

    @Override
    public final Result<Unit> delete(String assets) {
        return fileStore.delete(assets);
    }

    @Override
    public final Result<Unit> clear() {
        return fileStore.clear();
    }

    @Override
    public final Result saveAll(ArrayList assets) {
        return fileStore.saveAll(assets);
    }
}
