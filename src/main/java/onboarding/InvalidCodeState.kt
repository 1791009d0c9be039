package onboarding

/**
 * State when the user entered an invalid invite code.
 */
class InvalidCodeState(
    /**
     * The invite code that was entered.
     */
    val code: String
) : OnboardingState
