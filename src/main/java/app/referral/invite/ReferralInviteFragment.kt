/*
 * Shows the referral invite screen: it fills the texts from navigator.referral and the user's ref
 * code, draws a QR code from the view model's share text, and passes taps to
 * ReferralInviteViewModel. Copy feedback is shown only when events2 emits.
 */
package app.referral.invite

import android.os.Bundle
import android.view.View
import ui2.BaseFragment
import bindings.ReferralInviteBinding as FragmentReferralInviteBinding
import com.telnera.core.launchCollect
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.showMessage

class ReferralInviteFragment :
    BaseFragment<FragmentReferralInviteBinding, ReferralInviteViewModel>(FragmentReferralInviteBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Calling buildShareMessage here makes the view model load the referral config and
            // data on first use.
            qr.setQr(viewModel.buildShareMessage())

            inviteCodeTextView.text = viewModel.userState.refCode
            titleTextView.text = navigator.referral.inviteTitle
            subtitleTextView.text = navigator.referral.inviteSubtitle
            shareButton.setText(navigator.referral.inviteShareButton)
            codeHintTextView.text = navigator.referral.inviteRefCodeHint
            shareButton.setOnSafeClickListener(viewModel::onShareClick)
            navButton.setOnSafeClickListener(viewModel::onBackPressed)
            inviteCodeTextView.setOnSafeClickListener(viewModel::onInviteCodeClick)
            // A long press does the same as a tap, and returning true consumes it so no click
            // follows.
            inviteCodeTextView.setOnLongClickListener {
                viewModel.onInviteCodeClick()
                true
            }

            launchCollect(viewModel.events2) { showInvitationCodeCopied() }
        }
    }

    private fun showInvitationCodeCopied() {
        showMessage(navigator.referral.inviteRefCodeCopiedMessage)
    }
}
