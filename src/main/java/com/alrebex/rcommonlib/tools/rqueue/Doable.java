package com.alrebex.rcommonlib.tools.rqueue;

import android.os.Bundle;

/** A step run on an {@link RQueue} with the queue's data. */
public interface Doable {
    void doing(RQueue queue, Bundle data);
}
