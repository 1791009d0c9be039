/*
 * Hosts one fragment in the container, taking its class and arguments from the launching intent,
 * and gives that fragment the first chance at back presses.
 */
package com.telnera.core.ui.host_activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.cashway.reward.R
import ui2.BackPressHandler
import ui2.BaseActivity
import bindings.ActivityHostBinding
import viewmodel.HostViewModel

class HostActivity : BaseActivity<ActivityHostBinding, HostViewModel>(ActivityHostBinding::inflate) {
    override fun onBackPressed() {
        // Default back handling runs when the fragment is not a BackPressHandler or returns false.
        val handled = (supportFragmentManager.findFragmentById(R.id.container) as? BackPressHandler)?.onBackPressed()

        if (handled != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped after recreation, when the fragment manager has already restored the fragment;
        // newInstance needs a public no-argument constructor.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val className = intent.extras?.getSerializable("EXTRA_FRAGMENT_CLASS") as Class<*>
            val fragment = className.newInstance() as Fragment
            fragment.arguments = intent.extras?.getBundle("EXTRA_ARGS")

            supportFragmentManager.commit { add(R.id.container, fragment) }
        }
    }
}
