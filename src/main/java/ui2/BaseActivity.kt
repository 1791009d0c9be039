/*
 * Base activity that inflates a subclass-supplied view binding, resolves its view model through
 * ViewModelProvider with the injected storage, and forwards the model's navigation events to
 * onCustomNavigationEvent. In onCreate the binding is set before the subscription, and that
 * subscription is also the first read of the lazy view model.
 */
package ui2

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.cashway.reward.R
import injection.requireComponent
import app.navigation.NavigationEvent
import navigation.subscribe
import viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<Binding : ViewBinding, VM : BaseViewModel>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : AppCompatActivity() {

    lateinit var binding: Binding

    // The view model class is taken from the second type argument of the concrete subclass
    @Suppress("UNCHECKED_CAST")
    private val viewModelLazy = lazy {
        val provider = ViewModelProvider(this, requireComponent().getStorage())
        // genericSuperclass is the direct parent, so subclassing a concrete activity yields a
        // plain Class and this cast throws.
        provider[(javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>]
    }
    val viewModel: VM get() = viewModelLazy.value

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this@BaseActivity.resources.getBoolean(R.bool.can_screen_rotate)) {
            //This is add for landscape orientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        // Set before subscribing so that event handlers which run right away can use the views.
        binding = bindingInflater(layoutInflater).also { setContentView(it.root) }

        lifecycleScope.subscribe(viewModel.events, this, ::onCustomNavigationEvent)
    }

    open fun onCustomNavigationEvent(event: NavigationEvent) {}

}
