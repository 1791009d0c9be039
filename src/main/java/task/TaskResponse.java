package task;

/** What a task answers with: how long its completion may take (-1 for no limit). */
public final class TaskResponse {
    public long timeoutMillis = -1;

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
