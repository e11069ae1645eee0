package kotlin

@PublishedApi
internal object IIII1i {
    @JvmField
    public val llLillil1: Boolean = false
    
    @PublishedApi
    @JvmStatic
    internal fun IIIiLLLLll() {}
}
