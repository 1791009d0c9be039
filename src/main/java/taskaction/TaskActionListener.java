package taskaction;

/** Does the work of a task when it runs. */
public interface TaskActionListener {
    void onTaskDo();
}
