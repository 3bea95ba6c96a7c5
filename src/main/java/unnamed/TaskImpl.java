/*
 * A task whose completion is recorded once under a lock, after which its queued listeners are
 * dispatched with this task.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

final class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();

    private final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();

    private boolean done;

    private Exception exception;

    private void checkNotComplete() {
        Preconditions.checkState(!this.done, "Task is already complete");
    }

    public void setException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            this.done = true;
            this.exception = exception;
        }

        // Dispatch runs after the lock is released, so listeners can call back into the task; a
        // second setException fails checkState and throws.
        listenerQueue.dispatch(this);
    }
}
