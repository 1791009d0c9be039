/*
 * Shows a list of payout requests with separate loading, error and empty panels. Its texts come
 * from the navigator's pridaRo object. Each panel's visibility follows its own boolean flow from
 * the view model, and the items flow refills the list adapter. Retry and item clicks go straight
 * back to the view model.
 */
package pridaro

import android.os.Bundle
import android.view.View
import app.text.TextPridaRo
import ui2.BaseFragment
import com.telnera.core.observe
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.setVisible
import com.telnera.databinding.FragmentPridaRoBinding
import payoutrequest.PayoutRequestAdapter

internal class PridaRoFragment :
    BaseFragment<FragmentPridaRoBinding, PridaRoViewModel>(FragmentPridaRoBinding::inflate) {
    /**
     * Lazy, so navigator.pridaRo is first read when onViewCreated sets the texts, then cached for
     * this fragment instance.
     */
    private val userInfo by lazy { navigator.pridaRo }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = userInfo.title
        binding.emptyText.text = userInfo.emptyText
        binding.errorText.text = userInfo.errorText
        binding.retryButton.text = userInfo.errorButtonRetry
        val adapter = PayoutRequestAdapter(viewModel::onItemClick)
        binding.recyclerview.adapter = adapter
        observe(viewModel.loadingFlow, binding.progressbar::setVisible)
        observe(viewModel.errorFlow, binding.error::setVisible)
        observe(viewModel.emptyFlow, binding.empty::setVisible)
        observe(viewModel.loadedFlow, binding.recyclerview::setVisible)
        binding.retryButton.setOnSafeClickListener {
            viewModel.onRetryClick()
        }
        val adapter1 = PayoutRequestAdapter(viewModel::onItemClick)
        // Each emission swaps in the whole list and redraws every row, since notifyDataSetChanged
        // does no diffing.
        observe(viewModel.itemsFlow) { adapter1.items = it; adapter1.notifyDataSetChanged() }
        binding.recyclerview.adapter = adapter1
    }
}
