package com.telnera.screens.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import app.splash.bindings.SplashViewModel
import ui2.BaseActivity
import bindings.ActivitySplashBinding
import com.telnera.core.observe

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>(
    ActivitySplashBinding::inflate
) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The status view is found by its "status" tag on first use, which comes after the binding
     * exists.
     */
    private val statusView by lazy { binding.root.findViewWithTag<TextView>("status") }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        binding.apply {
            // Each flow is collected under this activity's lifecycle, so updates stop when the
            // activity goes away.
            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.progressState,
                collector = progressbar::setProgressbarVisibility
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.connectionErrorState,
                collector = connectionErrorDialog::setConnectionErrorDialogVisibility
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.forceUpdateState,
                collector = forceUpdateDialog::setForceUpdateDialogVisibility
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.kycState,
                collector = kycDialog::setKycDialogVisibility
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.banState,
                collector = banDialog::setBanDialogVisibility
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.errorMessage,
                collector = { statusView.text = it }
            )

            // Retry in the connection dialog and the update action in the force-update dialog are
            // handled by the view model.
            connectionErrorDialog.onApplyCallback = viewModel::retryClick

            forceUpdateDialog.onApplyCallback = viewModel::updateAppClick
        }
    }
}
