/*
 * View model whose events property simply returns the screen router it was given at construction.
 */
package le

import viewmodel.BaseViewModel
import app.datasource.ScreenInteractor
import app.routing.ScreenRouter
import app.navigation2.Router

internal class InteractorRouterPresenter(
    private val interactor: ScreenInteractor,
    private val router: ScreenRouter,
) : BaseViewModel() {

    override val events: Router get() = router
}
