/*
 * Unchecked exception built from either a message or an InterruptedException cause.
 */
package core;

import androidx.annotation.NonNull;

public final class SdkException extends RuntimeException
{
    public SdkException(@NonNull String message)
    {
        super(message);
    }

    public SdkException(@NonNull InterruptedException cause)
    {
        super(cause);
    }
}
