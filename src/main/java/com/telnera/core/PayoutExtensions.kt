package com.telnera.core

import androidx.fragment.app.Fragment
import app.bonus.CardStack
import app.coins.SlotState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/** Hands each value of [flow] to [collector], a collector written as a class, while this fragment's view lives. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.collectIn(flow: Flow<T>, collector: Function2<T, Continuation<Unit>, Any?>): Job =
    launchCollect(flow, collector as suspend (T) -> Unit)

/** The cards that the slots hold, in slot order. */
fun List<SlotState>.slotsToCards(): List<CardStack> =
    filterIsInstance<SlotState.CardSlot>().map { it.card }

/**
 * The coins that [cards] add to a payout of this many coins: each card gives its amount in percent
 * of the running balance, and only discount cards (type 1) lower that balance for the cards after it.
 */
fun Long.totalCoins(cards: List<CardStack>): Long {
    var balance = this
    var total = 0L
    for (card in cards) {
        val change = card.amount * balance / 100
        total += change
        if (card.type == 1) balance -= change
    }
    return total
}

/** One card of each type, drawn in turn in the slots of the "more cards needed" notice. */
val norsaRa: List<CardStack> = listOf(CardStack("11", 1), CardStack("12", 1), CardStack("13", 1))
