/*
 * Pairs a view model class with the function that builds it from creation extras.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val factory: (CreationExtras) -> T
)
