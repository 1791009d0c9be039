package app.referral.main

/**
 * Fixed set of screen states; each one is a singleton carrying no data.
 */
sealed interface UiState {
    object Idle : UiState
    object Ready : UiState
    object Loading : UiState
    object Failed : UiState
}
