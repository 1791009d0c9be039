package tasks;

/** The queue a job's work runs on. */
public enum TaskQueue {
    IO,
    Worker
}
