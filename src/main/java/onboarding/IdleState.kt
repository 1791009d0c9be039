package onboarding

/**
 * Onboarding state reported by [OnboardingViewModel.isIdleFlow].
 */
object IdleState : OnboardingState
