package app.interop;

import queueevents.QueueChangedAction;

/** Told when a persistent queue of the tracker changes. */
public interface QueueChangedListener {
    void onQueueChanged(QueueChangedAction event);
}
