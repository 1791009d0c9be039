/*
 * Shows the referral screen, with fixed labels taken from the navigator's TextReferral and live
 * figures taken from the view model's flows. onViewCreated first sets the texts and click
 * handlers. It then collects balanceState, isBusyFlow, completionFlow and isReadyFlow through
 * launchCollect. Each balance emission refills the three level rows through bindLevel, which pairs
 * the balance counts with per-level percentages from the interactor config. BindingInflater builds
 * the binding up front by looking up every child view by id.
 */
package app.referral.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import app.cashway.reward.R
import app.text.TextReferral
import ui2.BaseFragment
import api.ReferralData
import com.telnera.core.formatAmount
import com.telnera.core.launchCollect
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.setVisible
import com.telnera.core.showMessage
import bindings.ReferralStatsBinding as FragmentReferralMainBinding
import com.telnera.screens.referral.main.view.ReferralLevelView

class ReferralMainFragment :
    BaseFragment<FragmentReferralMainBinding, ReferralMainViewModel>(BindingInflater) {

    /**
     * Inflates fragment_referral_main without a parent and gathers its children into the binding.
     * A missing id fails here at inflation, with the resource name in the message, instead of at
     * first use.
     */
    object BindingInflater : (LayoutInflater) -> FragmentReferralMainBinding {
        override fun invoke(inflater: LayoutInflater): FragmentReferralMainBinding {
            val view =
                inflater.inflate(R.layout.fragment_referral_main, null as ViewGroup?, false)
            // Looks up a required child view, failing with the resource name of a missing id
            fun <T : View> requiredView(id: Int): T =
                view.findViewById<T>(id) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            // Arguments are positional, so their order must match the binding constructor's
            // parameters. The root is cast to FrameLayout, so the layout's root must be one.
            return FragmentReferralMainBinding(
                view as FrameLayout,
                requiredView(R.id.balance),
                requiredView(R.id.balanceTitleTextView),
                requiredView(R.id.connectionErrorDialog),
                requiredView(R.id.infoButton),
                requiredView(R.id.inviteButton),
                requiredView(R.id.invitedTextView),
                requiredView(R.id.level1),
                requiredView(R.id.level2),
                requiredView(R.id.level3),
                requiredView(R.id.progressbar),
                requiredView(R.id.subtitleTextView),
                requiredView(R.id.titleTextView),
                requiredView(R.id.totalTitle),
                requiredView(R.id.totalView),
                requiredView(R.id.transferButton),
            )
        }
    }

    /**
     * A getter rather than a stored value, so each access reads the navigator's current referral
     * texts.
     */
    val refData: TextReferral get() = navigator.referral

    /**
     * Wrapped in lazy, so the interactor config is fetched on the first bindLevel call and reused
     * for every later balance emission. Callers therefore read it through levels.value.
     */
    val levels = lazy { viewModel.interactor.config() }

    /**
     * Fills one level row, where level is 1-based. Levels outside 1..3 are ignored, and the row is
     * hidden when the config lists fewer levels. Example: with two configured levels, level 3 sets
     * the row to GONE, while level 2 uses levels[1].percent together with l2Referrals and
     * l2Earned.
     */
    fun bindLevel(levelView: ReferralLevelView, level: Int, balance: ReferralData) {
        if (level > 3 || level < 1) return
        val levels = levels.value.levels
        if (levels.size < level) {
            levelView.visibility = View.GONE
            return
        }
        // Converts the 1-based level to a list index; the size check above keeps it in range.
        val levelConfig = levels[level - 1]
        val percent = levelConfig.percent

        // After the guard at the top, the else branch only ever handles level 3; the same holds
        // for the earned amount below.
        val currentTrash = when (level) {
            1 -> balance.l1Referrals
            2 -> balance.l2Referrals
            else -> balance.l3Referrals
        }

        val earned = when (level) {
            1 -> balance.l1Earned
            2 -> balance.l2Earned
            else -> balance.l3Earned
        }
        levelView.setLevel(
            level = level,
            percent = percent,
            referrals = currentTrash,
            coins = earned,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let { mainBinding ->
            mainBinding.titleText.text = refData.title
            mainBinding.subtitleText.text = refData.subtitle
            mainBinding.balanceTitleText.text = refData.balanceTitle
            mainBinding.inviteButton.text = refData.inviteButton
            mainBinding.transferButton.text = refData.transferButton
            mainBinding.totalTitle.text = refData.totalTitle
            // Invite, info and transfer taps each go straight to a view model handler; nothing is
            // computed in the fragment.
            mainBinding.inviteButton.setOnSafeClickListener(viewModel::onInviteClick)

            mainBinding.iconImage.setOnSafeClickListener(viewModel::onInfoClick)
            mainBinding.transferButton.setOnSafeClickListener(viewModel::onTransferCoinsClick)
            // Every balance emission rebinds all three level rows, the totals (referral count and
            // formatted coin amount) and the raw balance.
            launchCollect(viewModel.balanceState) { balance ->
                bindLevel(mainBinding.levelOneView, 1, balance)
                bindLevel(mainBinding.levelTwoView, 2, balance)
                bindLevel(mainBinding.levelThreeView, 3, balance)
                val refs = balance.totalReferrals
                val coins = balance.totalEarnedCoins
                mainBinding.totalView.binding.secondaryText.text = refs.toString()
                mainBinding.totalView.binding.primaryText.text = coins.formatAmount()
                mainBinding.balanceText.text = balance.balance.toString()
                // The invited line appears only when the balance carries a referrer code, and it
                // is hidden again whenever a later emission has none.
                mainBinding.invitedText.visibility = when (balance.referrerRefCode) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
                if (mainBinding.invitedText.visibility == View.VISIBLE) {
                    // refData.invited is used as a format template that receives the referrer
                    // code. The result is then parsed as HTML, so markup in the template renders
                    // as styled text.
                    val text = String.format(refData.invited, balance.referrerRefCode)
                    val spannedText = HtmlCompat.fromHtml(
                        text,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    mainBinding.invitedText.text = spannedText
                }
            }
            launchCollect(viewModel.isBusyFlow) { isBusy ->
                mainBinding.progressBar.setVisible(isBusy)
            }
            // On each completion event, shows the transferZeroBalance text and sets stateFlow to
            // Ready. The event's value is not read.
            launchCollect(viewModel.completionFlow) {
                showMessage(refData.transferZeroBalance)
                viewModel.stateFlow.value = UiState.Ready
            }
            with(mainBinding.connectionErrorDialog) {
                // The error dialog's apply action triggers viewModel.retry.
                onApplyCallback = viewModel::retry
            }
            // The error dialog is visible exactly while isReadyFlow emits true, and hidden when it
            // emits false.
            launchCollect(viewModel.isReadyFlow) { isReady ->
                mainBinding.connectionErrorDialog.setVisible(isReady)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
