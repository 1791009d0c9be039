/*
 * Glide transformation that returns each resource unchanged, with a shared raw-typed NOOP instance
 * that can serve any resource type.
 */
package transform;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {

    public static final IdentityTransformation NOOP = new IdentityTransformation<>();

    /**
     * Contributes no bytes to the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource transform(@NonNull Context glideContext,
                              @NonNull Resource toTransform, int outWidth, int outHeight) {
        // The input resource itself is returned, whatever the context and target size.
        return toTransform;
    }
}
