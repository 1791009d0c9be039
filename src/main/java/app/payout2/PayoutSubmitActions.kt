package app.payout2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import payout.PayoutResult

/** The send button's coroutine: requests the payout. */
class SendClickAction(private val viewModel: PayoutSubmitViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onSendClick()
}

/** The back button's coroutine: leaves the screen. */
class BackButtonClickAction(private val viewModel: PayoutSubmitViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onBackButtonClick()
}

/** The on-demand bonus button's coroutine: opens applying bonus cards to this payout. */
class ApplyNorsaRaClickAction(private val viewModel: PayoutSubmitViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onApplyNorsaRaClick()
}

/** Handles a result that arrived while the screen was paused. */
class ResumeAction(private val viewModel: PayoutSubmitViewModel, private val result: PayoutResult) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.operateResult(result)
}
