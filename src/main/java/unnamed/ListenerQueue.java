/*
 * Holds a task's completion listeners and hands each one the task once. It polls them one at a
 * time under a shared lock but runs them outside it.
 */
package unnamed;

import java.util.Queue;

class ListenerQueue<TResult> {
    private final Object lock = new Object();
    private Queue<OnCompleteListener<TResult>> listeners;
    private boolean running;

    // Drains the queued listeners outside the lock; only one caller dispatches at a time.
    public void dispatch(Task<TResult> task) {
        OnCompleteListener<TResult> listener;
        synchronized (this.lock) {
            if (this.listeners == null || this.running) {
                return;
            }
            // The running flag makes concurrent or re-entrant callers return at once; the active
            // drainer keeps polling, so it also runs listeners queued meanwhile.
            this.running = true;
        }
        while (true) {
            synchronized (this.lock) {
                listener = this.listeners.poll();
                if (listener == null) {
                    this.running = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
