/*
 * Marker state; while it holds, the fragment swallows back presses.
 */
package onboarding

object SuccessState : OnboardingState
