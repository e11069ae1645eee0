/*
 * An unsigned short array stored in a ShortArray. Each read and write reinterprets the same 16
 * bits, so 65535 is kept as -1.
 */
package kotlin

/**
 * An array of unsigned shorts, backed by a [ShortArray].
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
@JvmInline
public value class UShortArray
@PublishedApi
internal constructor(@PublishedApi internal val storage: ShortArray) : Collection<UShort> {

    /** Creates an array of [size] elements, all zero. */
    public constructor(size: Int) : this(ShortArray(size))

    public operator fun get(index: Int): UShort = storage[index].toUShort()

    public operator fun set(index: Int, value: UShort) {
        storage[index] = value.toShort()
    }

    public override val size: Int get() = storage.size

    public override operator fun iterator(): kotlin.collections.Iterator<UShort> = Iterator(storage)

    private class Iterator(private val array: ShortArray) : kotlin.collections.Iterator<UShort> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        // Reading past the end throws NoSuchElementException carrying the index.
        override fun next(): UShort =
            if (index < array.size) array[index++].toUShort() else throw NoSuchElementException(index.toString())
    }

    // Looks up the bit-identical Short with a linear scan.
    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    // Any element that is not a UShort makes the result false, and an empty collection gives true.
    override fun containsAll(elements: Collection<UShort>): Boolean =
        (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }

    override fun isEmpty(): Boolean = this.storage.size == 0
}
