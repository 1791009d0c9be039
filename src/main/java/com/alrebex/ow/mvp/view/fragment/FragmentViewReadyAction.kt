/*
 * Callback given to the completed tab: marks child views as created, then loads usage if
 * permission is already granted.
 */
package com.alrebex.ow.mvp.view.fragment

internal class FragmentViewReadyAction(val fragment: MyAppsFragment) : () -> Unit {
    override fun invoke() {
        val presenter = fragment.mPresenter
        fragment.mHasAllFragmentViewCreated = true
        if(fragment.mHasAllFragmentViewCreated && fragment.mHasPermission) {
            presenter.loadUsage()
        }
    }
}
