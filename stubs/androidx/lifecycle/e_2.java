/* Stand-in for an obfuscated internal of AndroidX lifecycle (its queue of dispatched runnables; not public in the served library): the queue and the step that drains it */
package androidx.lifecycle;

public class e_2 {
    public final java.util.Queue<Runnable> d = new java.util.ArrayDeque<>();

    /** Runs the queued runnables in order. */
    public void a() {
        Runnable task;
        while ((task = d.poll()) != null) {
            task.run();
        }
    }
}
