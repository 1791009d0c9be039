package app.telnotra.domain

import app.session.SessionState

/** What applying bonus cards reads from the session: the user's slots, cards and balance. */
class Interactor(private val localRepository: SessionState) {
    /** The slots the user has unlocked. */
    fun getCardCount(): Int = localRepository.progress

    /** The price in cents of each slot, from the config. */
    fun getCategories(): List<Long> = localRepository.config.norsaRa?.slots.orEmpty()

    /** The cents the user still has to earn to unlock the next slot. */
    fun getLastUpdateTime(): Long = localRepository.elapsedTime

    /** The user's balance in coins. */
    fun getTimeout(): Long = localRepository.openFlow.value

    /** The user's bonus cards, as hex. */
    fun getCards(): String = localRepository.errorFlow.value

    /** A card was put in a slot: the session's bonus tutorial and welcome states move on. */
    fun refresh() = localRepository.refresh()
}
