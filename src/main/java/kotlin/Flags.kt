/*
 * Internal object whose enabled switch is always false, with an empty noOp function.
 */
package kotlin

@PublishedApi
internal object Flags {
    @JvmField
    public val enabled: Boolean = false
    
    @PublishedApi
    @JvmStatic
    internal fun noOp() {}
}
