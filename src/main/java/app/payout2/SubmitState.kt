/*
 * Two states: idle, or a send in progress.
 */
package app.payout2

enum class SubmitState {
    IDLE,
    SENDING,
}
