package onboarding

/**
 * A state of the onboarding screen. The flows of OnboardingViewModel map each to what shows:
 * SuccessState while a request runs, InitialState after it failed, IdleState with the terms
 * dialog open, InvalidCodeState after a refused invite code.
 */
sealed interface OnboardingState
