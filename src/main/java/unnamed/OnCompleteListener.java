/*
 * Callback that receives the task once it has completed.
 */
package unnamed;

interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
