/*
 * Keeps card stacks with at most one stack per id, sorted by id in descending order, and reports
 * every change through callbacks. Cards arrive through load from hex, through addCard, or from a
 * SlotHolder position. merge turns two cards of a stack into one card of the next amount.
 * moveToSlot sends one card to the holder's open slot. notifyChanged sends the hex round-tripped
 * stacks and the one-card-per-entry list. notifyCanAddCard reports whether a card can go to a
 * slot.
 */
package app.bonus

import com.telnera.core.CardCodec

class CardMerger(
    private val maxAmount: Int = 0,
    private val slotHolder: SlotHolder? = null,
    private val canAddCardToSlot: ((Boolean) -> Unit)? = null
) {
    private val cards = ArrayList<CardStack>()
    private val merges = ArrayList<String>()
    private var onChange: ((List<CardStack>) -> Unit)? = null
    private var onChangeExpanded: ((List<CardStack>) -> Unit)? = null
    private var onHasMergesChanged: (Boolean) -> Unit = {}

    /**
     * A card whose id already exists is absorbed into that stack, which keeps ids unique.
     */
    fun addCard(card: CardStack) {
        val original = findCard(card)
        if (original != null) {
            original.absorb(card)
        } else {
            cards.add(card)
        }
        sortCards()
        notifyChanged()
    }

    fun addCardFromSlot(position: Int) {
        val card = slotHolder?.takeCard(position) ?: return
        addCard(card)
        notifyCanAddCard()
    }

    fun encodeCards(): List<CardStack> {
        // Each stack is written with toHex, the stacks are joined with commas, and the result is
        // parsed again by CardCodec with maxAmount.
        val hex = cards.joinToString(",", transform = CardStack::toHex)
        return CardCodec.parse(maxAmount, hex)
    }

    fun findCard(card: CardStack): CardStack? {
        return cards.firstOrNull { it.id == card.id }
    }

    fun expandCards(): ArrayList<CardStack> {
        val dest = ArrayList<CardStack>()
        cards.forEach {
            dest.addAll(it.toCards())
        }
        return dest
    }

    fun getMerges(): String {
        return merges.joinToString(",")
    }

    fun merge(card: CardStack) {
        val original = findCard(card) ?: return
        // For example, stack "23" with a count of 3 is left with 1 and yields a new "33" card.
        // Nothing happens below two cards or at maxAmount.
        val updated = original.upgrade() ?: return
        val originalNew = findCard(original)
        // A stack emptied by the upgrade is removed before the new card is added.
        if (originalNew != null && originalNew.cardsCount <= 0) {
            cards.remove(originalNew)
        }
        addCard(updated)
        // Records the id of the merged stack, not the upgraded id. The list is cleared only by
        // load.
        merges.add(card.id)
        sortCards()
        notifyChanged()
        onHasMergesChanged(true)
    }

    fun notifyCanAddCard() {
        canAddCardToSlot ?: return
        canAddCardToSlot.invoke(cards.isNotEmpty() && slotHolder?.hasEmptySlot() == true)
    }

    fun notifyChanged() {
        onChange?.invoke(encodeCards())
        onChangeExpanded?.invoke(expandCards())
    }

    /**
     * A null hex clears all cards. Pending merges are dropped and reported as false.
     */
    fun load(hex: String?) {
        cards.clear()
        merges.clear()
        cards.addAll(if (hex != null) CardCodec.parse(maxAmount, hex) else emptyList())
        sortCards()
        notifyChanged()
        notifyCanAddCard()
        onHasMergesChanged(false)
    }

    fun setOnChange(c: ((List<CardStack>) -> Unit)?) {
        this.onChange = c
    }

    fun setOnHasMergesChanged(c: (Boolean) -> Unit) {
        this.onHasMergesChanged = c
    }

    fun sortCards() {
        if (cards.size > 1) {
            // Compares id strings, so "3a" sorts before "2f", and "2f" before "1f".
            cards.sortWith { a, b -> b.id.compareTo(a.id) }
        }
    }

    fun moveToSlot(card: CardStack) {
        slotHolder ?: return
        // Needs an AddSlot. One card is taken off the stack, and the stack is removed at zero.
        if (!slotHolder.hasEmptySlot()) return
        var visibleCard: CardStack? = null
        findCard(card)?.also {
            visibleCard = it.takeOne()
            findCard(it)?.also { newTotalCard ->
                if (newTotalCard.cardsCount <= 0) {
                    cards.remove(newTotalCard)
                }
            }
            notifyChanged()
        }
        visibleCard ?: return
        slotHolder.fillEmptySlot(visibleCard!!)
        notifyCanAddCard()
    }
}
