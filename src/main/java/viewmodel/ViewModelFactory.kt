/*
 * Creates view models from an injected map of classes to providers. Both create overloads share
 * one lookup, so the creation extras are ignored.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val viewModels: Map<Class<out @JvmSuppressWildcards ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact requested class, so a class with no key in the map throws
        // IllegalArgumentException even if a supertype is present.
        val viewModelProvider =
            viewModels[modelClass] ?: throw IllegalArgumentException("model class $modelClass not found")
        // Each call asks the provider again, so whether a new instance comes back depends on how
        // that provider is bound.
        return viewModelProvider.get() as T
    }
}
