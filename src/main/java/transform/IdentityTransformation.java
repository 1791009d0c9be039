package transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;

import com.velvovik.adapters2.Resource;

import load.Transformation;

import java.security.MessageDigest;

/**
 * Returns every resource unchanged and adds nothing to the disk cache key, so it never alters
 * cached output.
 */
public final class IdentityTransformation<T> implements Transformation<T> {

    public static final IdentityTransformation NOOP = new IdentityTransformation<>();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource transform(@NonNull g_2 glideContext,
                              @NonNull Resource toTransform, int outWidth, int outHeight) {
        // Width and height are ignored.
        return toTransform;
    }
}
