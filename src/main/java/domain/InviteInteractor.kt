package domain

import api.ReferralData
import app.session.SessionState
import referral.ReferralConfig

/** The invite screen's interactor: the user's referral code, the config's QR template and the share text. */
class InviteInteractor(private val session: SessionState) {
    fun getReferralData(): ReferralData = session.getBalancesOrNull()!!

    fun getReferralConfig(): ReferralConfig = session.config.referral

    /** The share text, with one slot for the QR text. */
    fun getShareMessageTemplate(): String = session.text.referral.inviteShareMessageText
}
