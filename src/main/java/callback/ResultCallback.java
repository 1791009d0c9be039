package callback;

import android.content.Intent;

/** Receives the Intent that opens the offer wall. */
public interface ResultCallback extends Callback {
    void onResult(Intent intent);
}
