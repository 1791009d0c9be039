/*
 * Decodes a stack of identical cards from hex: the first digit is the amount, the second is the
 * type, and any remaining digits are the count, which defaults to 1. For example, "2a5" gives
 * amount 2, type 10 and count 5. toHex writes "2a5" back, or just "2a" when the count is 1.
 */
package app.bonus

class CardStack(hex: String, private val maxAmount: Int) {
    val id = hex.substring(0, 2)
    val amount = id.substring(0, 1).toInt(16)
    val type = id.substring(1, 2).toInt(16)
    var cardsCount = if (hex.length > 2) hex.substring(2).toInt(16) else 1
        private set

    fun absorb(other: CardStack): Boolean {
        if (other.id != id) return false
        cardsCount += other.cardsCount
        return true
    }

    fun toCards(): ArrayList<CardStack> {
        return ArrayList((0 until cardsCount).map {
            CardStack(id, maxAmount)
        })
    }

    /**
     * A merge needs at least two cards and an amount below maxAmount.
     */
    fun canMerge() = cardsCount > 1 && amount < maxAmount

    fun toHex() = id + if (cardsCount != 1) cardsCount.toString(16) else ""

    fun upgrade(): CardStack? {
        if (!canMerge()) return null
        val amountHex = (amount + 1).toString(16)
        val typeHex = type.toString(16)
        val id = amountHex + typeHex
        // Consumes the two cards that form the upgraded one.
        this.cardsCount -= 2
        return CardStack(id, maxAmount)
    }

    fun takeOne(): CardStack? {
        if (cardsCount < 1) return null
        this.cardsCount--
        return CardStack(id, maxAmount)
    }
}
