/*
 * Kotlin helpers that read a java.util.Optional as a nullable value, a default, or a collection of
 * zero or one element.
 */
package app.optional

import java.util.Optional

fun <T> Optional<T>.getOrNull(): T? = orElse(null)

/**
 * The default lambda runs only when the Optional is empty.
 */
fun <T : Any> Optional<out T>.getOrElse(defaultValue: () -> T): T = if (isPresent) get() else defaultValue()

fun <T : Any> Optional<out T>.getOrDefault(default: T): T = if (isPresent) get() else default

fun <T: Any> Optional<out T>.toList(): List<T> = if (this.isPresent) listOf(get()) else emptyList()

fun <T: Any> Optional<out T>.toSet(): Set<T> = if (this.isPresent) setOf(get()) else emptySet()

fun <T: Any> Optional<out T>.asSequence(): Sequence<T> = if (this.isPresent) sequenceOf(get()) else emptySequence()

/**
 * Adds at most one element and returns the same destination, so calls can be chained.
 */
fun <T: Any, C: MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
  if (isPresent) destination.add(get())
  return destination
}
