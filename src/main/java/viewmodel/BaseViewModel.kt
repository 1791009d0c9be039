/*
 * Base view model providing an overridable Router for events and an empty onCleared that
 * subclasses cannot override.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.navigation2.Router

open class BaseViewModel : ViewModel() {

    open val events: Router = Router()

    final override fun onCleared() {
    }
}
