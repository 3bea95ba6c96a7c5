/*
 * Generic base type for tasks; it declares no members of its own.
 */
package unnamed;

public abstract class Task<TResult> {
}
