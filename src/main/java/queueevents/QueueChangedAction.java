package queueevents;

public enum QueueChangedAction {
    Add,
    Remove,
    RemoveAll
}
