@file:JvmName("InitializedLazy")

package kotlin

import kotlin.reflect.KProperty

/** Reads a property delegated to a [Lazy] through its value. */
@kotlin.internal.InlineOnly
private inline operator fun <T> Lazy<T>.getValue(thisRef: Any?, property: KProperty<*>): T = this.value

/**
 * Creates a new instance of the [Lazy] that is already initialized with the specified [value].
 */
public fun <T> initializedLazyOf(value: T): Lazy<T> = InitializedLazyImpl(value)
