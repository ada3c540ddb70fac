/*
 * Set type that adds no members to Kotlin's read-only Set.
 */
package app.collect

public interface ImmutableSet<out T : Any> : Set<T>
