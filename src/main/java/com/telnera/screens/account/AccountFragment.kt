package com.telnera.screens.account

import android.os.Bundle
import android.view.View
import account2.AccountViewModel
import account2.OnHistoryClickContinuation
import account2.OnPayoutClickContinuation
import app.navigation.NavigationEvent
import bonuses.BonusesFragment
import com.telnera.core.launch
import com.telnera.core.launchCollect
import com.telnera.core.newNotificationEvent
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.setVisible
import com.telnera.databinding.FragmentAccountBinding
import navigation.Navigator
import ui2.BaseFragment

/**
 * The Account tab: balance and progress to the next payout, the provider switch, the Earn button,
 * History, Payout and the bonus button. The events that Home carries out (tab switches) go on to
 * Home; the bonus button opens the bonus cards screen.
 */
class AccountFragment : BaseFragment<FragmentAccountBinding, AccountViewModel>(FragmentAccountBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = navigator.account
        binding.apply {
            titleBalance.text = text.titleBalance
            historyButton.text = text.buttonHistory
            payoutButton.text = text.buttonPayout
            launchCollect(viewModel.balanceText) { balance.text = it }
            launchCollect(viewModel.defaultState, balanceProgressbar::setState)
            launchCollect(viewModel.serviceState, earnButton::setState)
            launchCollect(viewModel.bonusCountdown, bonusButton::setCount)
            launchCollect(viewModel.bonusEnabled, bonusButton::setVisible)
            launchCollect(viewModel.eventFlow) { newNotificationEvent(text.messageVpnOrProxyDetected) }
            earnButton.setOnSafeClickListener { viewModel.onEarnMoneyClick() }
            historyButton.setOnSafeClickListener { viewModel.launch { OnHistoryClickContinuation(viewModel).invokeSuspend() } }
            payoutButton.setOnSafeClickListener { viewModel.launch { OnPayoutClickContinuation(viewModel).invokeSuspend() } }
            bonusButton.onClick = viewModel::onBonusClick
        }
    }

    override fun onCustomNavigationEvent(event: NavigationEvent) {
        if (event == NavigationEvent.HomeRoute) {
            Navigator(requireActivity()).navigate(NavigationEvent.FragmentRoute(BonusesFragment::class.java), ::onCustomNavigationEvent)
        } else {
            (parentFragment as? BaseFragment<*, *>)?.onCustomNavigationEvent(event)
        }
    }
}
