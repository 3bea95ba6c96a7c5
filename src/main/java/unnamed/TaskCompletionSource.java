/*
 * Owns a private task and forwards failures to it through setException.
 */
package unnamed;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
