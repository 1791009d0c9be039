/*
 * Drives the splash screen from one MutableStateFlow holding the current SingletonMarker; five
 * Boolean flows each report whether it is one particular state. Loading starts at construction and
 * again on retry. It runs two IO coroutines: one runs LoadAllSource and is held in loadJob, the
 * other runs LoadingFlowAction. When that action ends or fails, loadJob is cancelled.
 */
package app.splash.bindings

import app.navigation2.Router
import com.telnera.core.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.math.min
import splash.SplashInteractor
import viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class SplashViewModel(internal val interactor: SplashInteractor, internal val router: Router) :
    BaseViewModel() {

    internal var loadJob: Job? = null
    internal val state: MutableStateFlow<SingletonMarker> = MutableStateFlow(InitialState)
    val progressState: Flow<Boolean> = FirstTypeFilterFlow(state.asStateFlow())
    val connectionErrorState: Flow<Boolean> = SecondTypeFilterFlow(state.asStateFlow())
    val forceUpdateState: Flow<Boolean> = ThirdTypeFilterFlow(state.asStateFlow())
    val kycState: Flow<Boolean> = FourthTypeFilterFlow(state.asStateFlow())
    val banState: Flow<Boolean> = FifthTypeFilterFlow(state.asStateFlow())
    val errorMessage = MutableStateFlow("")
    init {
        loadAll()
    }

    override val events: Router
        get() = router

    private fun loadAll() {
        state.value = LoadingState
        loadJob = launch(Dispatchers.IO) {
            flow<Void?> { LoadAllSource(this@SplashViewModel)() }.collect(LoadAllSink)
        }
        launch(Dispatchers.IO) {
            flow<Void?> { LoadingFlowAction(this@SplashViewModel)() }
                .catch { LoadAllErrorHandler(this@SplashViewModel)(it) }
                .collect(LoadingSink)
            // Reached after the action finishes or catch has handled its error, so the parallel
            // load job is stopped and the message cleared in both cases.
            loadJob?.cancel()
            updateErrorMessage(null)
        }
    }

    fun onRetryClick() = loadAll()

    /**
     * Clamps the index to the last entry: with three texts, id 7 picks index 2; a null id or an
     * empty list gives an empty string.
     */
    internal fun updateErrorMessage(id: Int?) {
        val lst = interactor.getSplashStates()
        val item = id?.let {
            if (lst.isNotEmpty()) {
                lst[min(it, lst.size - 1)]
            } else {
                ""
            }
        } ?: ""
        errorMessage.value = item
    }
}
