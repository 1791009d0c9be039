/*
 * Declares the onboarding operations a caller needs; only the invitation-code check and the data
 * sync suspend.
 */
package domain.onboarding

interface OnboardingInteractor {

    fun isOnboardingComplete(): Boolean

    fun completeOnboarding()

    suspend fun applyInvitationCode(code: String): Boolean

    suspend fun syncData()

    fun resetLocal()

    fun isOnboardingShown(): Boolean
}
