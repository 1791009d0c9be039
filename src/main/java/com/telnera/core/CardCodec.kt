package com.telnera.core

import app.bonus.CardStack

/**
 * Bonus cards as the backend writes them: card stacks in hex, separated by commas.
 */
object CardCodec {
    fun parse(maxAmount: Int, hex: String): List<CardStack> =
        hex.split(",").filter { it.isNotBlank() }.map { CardStack(it.trim(), maxAmount) }
}
