package app.referral.main

/**
 * Each state is a singleton, so rewriting the current state emits nothing.
 */
sealed class UiState {
    object Idle : UiState()
    object Ready : UiState()
    object Loading : UiState()
    object Failed : UiState()
}
