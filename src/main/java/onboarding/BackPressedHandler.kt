/*
 * Sends a click to the fragment's own back handling and ignores its Boolean result.
 */
package onboarding

internal class BackPressedHandler(private val fragment: OnboardingFragment) : () -> Unit {

    override fun invoke() {
        fragment.onBackPressed()
    }
}
