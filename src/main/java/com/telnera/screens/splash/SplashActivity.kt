/*
 * Splash screen that connects the view model's state flows to views: the progress bar, four
 * dialogs (connection error, force update, KYC and ban) and the status text. Each flow is
 * collected through observe, with this activity as the lifecycle owner. The connection-error
 * dialog sends its apply action back to the view model as a retry, and the force-update dialog
 * sends its apply action back as an app update.
 */
package com.telnera.screens.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import app.splash.bindings.BanDialogVisibilityFunction
import app.splash.bindings.ConnectionErrorDialogVisibilityFunction
import app.splash.bindings.ForceUpdateDialogVisibilityFunction
import app.splash.bindings.KycDialogVisibilityFunction
import app.splash.bindings.ProgressbarVisibilityFunction
import app.splash.bindings.RetryClickFunction
import app.splash.bindings.SplashViewModel
import app.splash.bindings.StatusTextCollector
import app.splash.bindings.UpdateAppClickFunction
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
     * The lookup is lazy, so it runs on first access, after the binding exists. The view is found
     * by its "status" tag rather than through a binding field.
     */
    val statusView = lazy { binding.root.findViewWithTag<TextView>("status") }

    override fun onCreate(savedInstance: Bundle?) {
        // super.onCreate runs first because the base class provides the binding and viewModel used
        // below.
        super.onCreate(savedInstance)

        binding.apply {
            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.progressState,
                collector = ProgressbarVisibilityFunction(progressbar)
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.connectionErrorState,
                collector = ConnectionErrorDialogVisibilityFunction(connectionErrorDialog)
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.forceUpdateState,
                collector = ForceUpdateDialogVisibilityFunction(forceUpdateDialog)
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.kycState,
                collector = KycDialogVisibilityFunction(kycDialog)
            )

            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.banState,
                collector = BanDialogVisibilityFunction(banDialog)
            )

            // Error messages go to a collector built on the activity itself rather than on a
            // single view.
            observe(
                lifecycleOwner = this@SplashActivity,
                flow = viewModel.errorMessage,
                collector = StatusTextCollector(this@SplashActivity)
            )

            // The dialogs' apply callbacks are set after the visibility observers, and both call
            // into the same view model.
            connectionErrorDialog.onApplyCallback = RetryClickFunction(viewModel)

            forceUpdateDialog.onApplyCallback = UpdateAppClickFunction(viewModel)
        }
    }
}
