/*
 * Marker state set when the connection error dialog or the terms dialog is dismissed.
 */
package onboarding

object DismissedState : OnboardingState
