package app.navigation

import app.referral.invite.ReferralInviteFragment
import referral.onboarding.ReferralOnboardingFragment

/** The referral screen's Info button (and its first opening): the referral explainer. */
object ProfileFragmentRoute {
    val instance = NavigationEvent.FragmentRoute(ReferralOnboardingFragment::class.java)
}

/** The referral screen's Invite button: the invite screen with the QR code and the share button. */
object SettingsFragmentRoute {
    val instance = NavigationEvent.FragmentRoute(ReferralInviteFragment::class.java)
}
