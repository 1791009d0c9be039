/*
 * Hosts the main screen: a bottom menu plus several dialog views from the binding, driven by
 * navigation events and by flows from BottomMenuViewModel. Navigation events either switch the
 * selected bottom-menu tab or show one of the dialogs. Flow collection started in onViewCreated
 * toggles dialog visibility and passes reward and notice messages to the screen. Dialog callbacks
 * report back to the view model through small function objects. Back presses are offered to each
 * overlay in turn before the menu.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cashway.reward.R
import app.navigation.NavigationEvent
import ui2.BaseFragment
import com.telnera.core.launchCollect
import com.telnera.core.newNotificationEvent
import com.telnera.core.setVisible
import bindings.MainScreenBinding as FragmentBottomMenuBinding
import app.models.RatingFeedback as NoticeMessage
import pridaro.PayoutAction
import menu.AccountMenuItem as MainTab
import menu.NotificationsMenuItem as SessionTab
import menu.SettingsMenuItem as AccountTab

class HomeFragment : BaseFragment<FragmentBottomMenuBinding, BottomMenuViewModel>(
    FragmentBottomMenuBinding::inflate
) {

    override fun onCustomNavigationEvent(navigationEvent: NavigationEvent) {
        // Events not listed here fall through to the empty else branch and leave the screen
        // unchanged.
        when (navigationEvent) {
            is NavigationEvent.ReloadEvent -> {
                binding.bottomMenu.selectItemByClass(MainTab::class.java)
            }
            is NavigationEvent.ClearSessionEvent -> {
                binding.bottomMenu.selectItemByClass(SessionTab::class.java)
            }
            is NavigationEvent.RefreshEvent -> {
                binding.bottomMenu.selectItemByClass(AccountTab::class.java)
            }
            is NavigationEvent.LogoutEvent -> {
                // Selects the same tab as RefreshEvent but passes slide-right enter and exit
                // animations, which the other tab selections here do not.
                binding.bottomMenu.selectItemByClass(AccountTab::class.java,
                    R.anim.fragment_enter_slide_right_anim,
                    R.anim.fragment_exit_slide_right_anim
                )
            }
            is NavigationEvent.SetLoading -> {
                // The event's enabled flag is handed straight to the strict payout dialog.
                binding.strictPayoutDialog.showMessage(navigationEvent.enabled)
            }
            is NavigationEvent.OpenMenuEvent -> {
                binding.norsaRaDialog.isVisible = true
            }
            is NavigationEvent.ShowDialog -> {
                binding.apply {
                    // Only the paid action carries data, its payout, into a view; the declined and
                    // pending actions just make their views visible.
                    when (val route = navigationEvent.route) {
                        is PayoutAction.PaidAction -> {
                            payoutRequestPaid.showPaidRequest(
                                request = route.payout
                            )
                        }
                        is PayoutAction.DeclinedAction -> {
                            payoutRequestDeclined.isVisible = true
                        }
                        is PayoutAction.PendingAction -> {
                            payoutRequestPending.isVisible = true
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onBackPressed(): Boolean = with(binding) {
        // || stops at the first view that returns true, so each overlay handles back before
        // anything later in this order, and the bottom menu is asked last. A false result means
        // none of them handled it.
        rateApp.onBackPressed() ||
                strictPayoutDialog.onBackPressed() ||
                norsaRaDialog.onBackPressed() ||
                welcomeBonusDialog.onBackPressed() ||
                payoutRequestPaid.onBackPressed() ||
                payoutRequestDeclined.onBackPressed() ||
                payoutRequestPending.onBackPressed() ||
                bottomMenu.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Each launchCollect below pairs a view-model flow with a view's setVisible, so that
            // view's visibility follows the values the flow emits.
            launchCollect(viewModel.isKycRequired, welcomeBonusDialog::setVisible)

            launchCollect(viewModel.kycStateFlow, kycDialog::setVisible)

            launchCollect(viewModel.banStateFlow, banDialog::setVisible)

            launchCollect(viewModel.isBanned, rateApp::setVisible)

            launchCollect(viewModel.dialogState) {
                // Empty reward batches are skipped. For a non-empty one, the interactor's rewards
                // are cleared first, and then the batch is described using the reward map and a
                // message function bound to this fragment.
                if (it.isNotEmpty()) {
                    viewModel.interactor.clearRewards()
                    it.describeRewards(
                        navigator.system.rewardMap,
                        ShowMessageFunction(this@HomeFragment)
                    )
                }
            }

            launchCollect(viewModel.eventFlow) {
                // Only NoticeMessage events produce a notification, titled with the bad-rating
                // message from navigator.system; any other event is dropped.
                when (it) {
                    is NoticeMessage -> {
                        newNotificationEvent(
                            title = navigator.system.rateAppBadRatingMessage
                        )
                    }
                    else -> {
                        // ignore
                    }
                }
            }

            // Tab selections coming from the bottom menu are handled by BottomMenuSelectFunction
            // bound to this fragment.
            launchCollect(
                flow = bottomMenu.selectedItemState,
                action = BottomMenuSelectFunction(this@HomeFragment)
            )

            // Apply and discard share one callback instance, so both ways of closing this dialog
            // reach the view model the same way.
            NorsaRaDialogClosedFunction(viewModel).also { onClosed ->
                norsaRaDialog.onApplyCallback = onClosed

                norsaRaDialog.onDiscardCallback = onClosed
            }

            WelcomeBonusDialogClosedFunction(viewModel).also { onClosed ->
                welcomeBonusDialog.onApplyCallback = onClosed

                welcomeBonusDialog.onDiscardCallback = onClosed
            }

            // Unlike the two dialogs above, this one reports discard and apply through two
            // different functions.
            strictPayoutDialog.also { strictPayoutDialog ->
                strictPayoutDialog.onDiscardCallback = StrictPayoutDialogClosedFunction(viewModel)

                strictPayoutDialog.onApplyCallback = StrictPayoutDialogButtonClickFunction(viewModel)
            }

            rateApp.also { rateAppDialog ->

                rateAppDialog.onDiscardCallback = RateAppDialogCloseFunction(viewModel)

                // Discard goes to RateAppDialogCloseFunction, while a chosen rating goes to
                // AppRatedFunction.
                rateAppDialog.onRating(AppRatedFunction(viewModel))
            }
        }
    }
}
