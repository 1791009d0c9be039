/*
 * Holds a value and pushes every assignment to the registered observers, even when the value is
 * unchanged. All mutations lock on this instance, and observers run synchronously inside that lock
 * in insertion order, so a slow observer holds up other setters and registrations.
 */
package survey.api;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class Observable2<T> {
    public T value;
    public final ConcurrentLinkedQueue<Observer<T>> observers = new ConcurrentLinkedQueue<>();

    public Observable2() {}

    public final void setValue(T value) {
        synchronized (this) {
            this.value = value;
            for (Observer<T> observer : this.observers) {
                observer.onValueChanged(this.value);
            }
        }
    }

    public final void clear() {
        synchronized (this) {
            this.observers.clear();
        }
    }

    public final void addObserver(Observer<T> observer) {
        synchronized (this) {
            this.observers.add(observer);
        }
    }

    public final void removeObserver(Observer<T> observer) {
        synchronized (this) {
            this.observers.remove(observer);
        }
    }

    public Observable2(T value) {
        this();
        // No observer can be registered yet, so this only stores the initial value.
        this.setValue(value);
    }

    public interface Observer<T> {
        void onValueChanged(T value);
    }
}
