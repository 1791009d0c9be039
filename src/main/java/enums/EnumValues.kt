package enums

/** The values of an int-backed enum: 1 to [count], in order. */
object EnumValues {
    @JvmStatic
    fun ordinals(count: Int): IntArray = IntArray(count) { it + 1 }
}
