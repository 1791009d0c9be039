package interactors

import app.session.SessionState

/** The referral explainer's interactor. */
class ReferralOnboardingInteractor(private val session: SessionState) {
    /**
     * Records in the session that the explainer has been seen ("kros"), so the referral screen
     * stops opening it by itself (ReferralInteractor.isReferrerSet).
     */
    fun onOnboardingOpened() = session.close()
}
