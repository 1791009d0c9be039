package app.referral.main

/**
 * Fixed set of screen states; each one is a singleton carrying no data, so rewriting the current
 * state emits nothing.
 */
sealed class UiState {
    object Idle : UiState()
    object Ready : UiState()
    object Loading : UiState()
    object Failed : UiState()
}
