/*
 * Builds a view model by matching the requested class against the given initializers and calling
 * that initializer's factory with the creation extras.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var instance: T? = null
        // Every initializer is checked without stopping, so when classes repeat, the last match
        // wins.
        initializers.forEach {
            @Suppress("UNCHECKED_CAST")
            if (it.viewModelClass == modelClass) instance =
                it.factory(extras) as? T
        }

        // Throws IllegalArgumentException naming the class when no initializer matched.
        return requireNotNull(instance) {
            "No initializer set for given class ${modelClass.name}"
        }
    }

    /**
     * Creating without extras always throws, so callers must use the overload that passes
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
