package com.google.gson;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import survey.api.AppContextSource;
import survey.api.Asset;
import survey.api.RemoteStore;
import survey.api.Result;

/**
 * An obfuscated class of the survey SDK (not Gson's): it holds one object, d. Over an app-context
 * source it is the SDK's file store, the files under the app's "survey" folder.
 */
public final class c_2 implements RemoteStore {
    public final Object d;

    public c_2(Object d) {
        this.d = d;
    }

    public File file(String cachePath) {
        Context context = ((AppContextSource) d).getContext();
        String name = cachePath.startsWith("/") ? cachePath.substring(1) : cachePath;
        return new File(new File(context.getFilesDir(), "survey"), name);
    }

    @Override
    public Result<byte[]> load(Asset asset) {
        File file = file(asset.getCachePath());
        if (!file.isFile()) return new Result.Failure.NotFound(asset.getCachePath());
        try {
            return new Result.Success<>(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return new Result.Failure.Crash(e);
        }
    }

    @Override
    public Result<Uri> save(Asset asset, byte[] data) {
        File file = file(asset.getCachePath());
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            return new Result.Success<>(Uri.fromFile(file));
        } catch (Exception e) {
            return new Result.Failure.Crash(e);
        }
    }

    @Override
    public Result<Unit> delete(String cachePath) {
        file(cachePath).delete();
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Override
    public Result<Unit> clear() {
        return saveAll(new ArrayList());
    }

    @Override
    public Result saveAll(ArrayList assets) {
        Set<File> keep = new HashSet<>();
        for (Object asset : assets) keep.add(file(((Asset) asset).getCachePath()));
        File[] files = file("").listFiles();
        if (files != null) {
            for (File file : files) {
                if (!keep.contains(file)) file.delete();
            }
        }
        return new Result.Success<>(Unit.INSTANCE);
    }
}
