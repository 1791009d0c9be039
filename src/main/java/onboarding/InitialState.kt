/*
 * Stateless marker object implementing OnboardingState; it carries no data.
 */
package onboarding

object InitialState : OnboardingState
