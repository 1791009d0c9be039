package taskaction;

/** A task's work: the listener's onTaskDo. */
public final class TaskAction<T extends TaskActionListener> implements Runnable {
    public final T listener;

    public TaskAction(T listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onTaskDo();
    }
}
