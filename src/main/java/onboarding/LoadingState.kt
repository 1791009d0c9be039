package onboarding

/**
 * Onboarding state while a load is in progress.
 */
object LoadingState : OnboardingState
