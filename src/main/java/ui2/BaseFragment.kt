/*
 * Base fragment with a binding valid only between onCreateView and onDestroyView, a view model
 * resolved like BaseActivity's, and a lazy text bundle. onCreate may set the host window to
 * fullscreen, onCreateView inflates and subscribes on the view lifecycle scope, and onDestroyView
 * drops the binding; both view callbacks are final.
 */
package ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telnera.core.handleBackPress
import injection.requireComponent
import app.navigation.NavigationEvent
import navigation.subscribe
import app.text.TextBundle
import viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<Binding : ViewBinding, VM : BaseViewModel>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : Fragment(), BackPressHandler {

    private var _binding: Binding? = null
    /**
     * Throws NullPointerException when read outside the onCreateView to onDestroyView window.
     */
    val binding: Binding get() = _binding!!

    /**
     * The first read must come after attachment, since requireContext throws before it.
     */
    private val navigatorLazy = lazy { requireContext().requireComponent().getLocalRepository().text }
    val navigator: TextBundle get() = navigatorLazy.value

    open fun isBackHandled(): Boolean = false

    // The view model class is taken from the second type argument of the concrete subclass
    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy = lazy {
        val provider = ViewModelProvider(this, requireContext().requireComponent().getStorage())
        provider[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>]
    }
    val viewModel: VM get() = viewModelLazy.value
    open fun isFullscreen() = false

    override fun onBackPressed(): Boolean {
        if (isBackHandled()) {
            // Back handling is delegated to the view's handleBackPress; requireView throws if the
            // view is gone.
            return requireView().handleBackPress()
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullscreen()) {
            // The flag goes on the host activity's window, so it affects the whole screen, not
            // only this fragment.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding comes first: the router replays its latest events to the new subscription
        // at once, and their handlers use the views.
        _binding = bindingInflater(inflater)
        // Tied to the view lifecycle, so each recreated view gets a fresh subscription and the old
        // one ends with its view.
        viewLifecycleOwner.lifecycleScope.subscribe(
            viewModel.events,
            this,
            ::onCustomNavigationEvent
        )

        return _binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment instance can outlive its view.
        _binding = null
    }

    /** @see [BaseActivity.onCustomNavigationEvent]*/
    open fun onCustomNavigationEvent(event: NavigationEvent) {}
}
