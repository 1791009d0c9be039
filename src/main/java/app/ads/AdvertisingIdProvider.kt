package app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Where a screen's advertising-id lookups run: the scope of its view model. */
class AdvertisingIdProvider(val scope: CoroutineScope) {
    companion object {
        fun forViewModel(viewModel: ViewModel) = AdvertisingIdProvider(viewModel.viewModelScope)
    }
}
