package com.alrebex.ow.mvp

import android.app.AlertDialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.ow.R
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.presenter.impl.UsageStatsPermissionPresenterImpl
import com.alrebex.ow.mvp.view.OfferWallView
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.ow.mvp.view.fragment.MyAppsFragment
import com.alrebex.ow.track.OWTrackUtil
import com.alrebex.ow.utils.UsageAccessChecker
import com.alrebex.ow.widget.CheatWarningDialog
import com.alrebex.ow.widget.RXWallNavigation
import com.alrebex.ow.widget.TermsOfUsageDialog2
import com.alrebex.ow.widget.UsageStatPermissionDialog

/**
 * The offer wall: after its gates (risk check, terms, usage access) it shows the Discover and
 * My apps tabs for the OWConfig it is started with ("ow_config").
 */
class RXWallActivity : FragmentActivity(), OfferWallView {
    private lateinit var config: OWConfig
    private lateinit var presenter: UsageStatsPermissionPresenterImpl
    private var discovery = DiscoveryFragment()
    private var myApps = MyAppsFragment()
    private val cheatDialog = CheatWarningDialog()
    private val secConfirmDialog = TermsOfUsageDialog2()
    private var termsDialog: AlertDialog? = null
    private var permissionView: UsageStatPermissionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = intent.getParcelableExtra(TCESZZCaller.CONFIG_INTENT) ?: run {
            finish()
            return
        }
        OWTrackUtil.getInstance().setOriginTracking(config.trackingId, config.appendParams, config.unitIdValue, config.adTypeCode)
        setContentView(R.layout.roulax_wall_activity)
        supportFragmentManager.fragments.forEach {
            if (it is DiscoveryFragment) discovery = it else if (it is MyAppsFragment) myApps = it
        }
        val args = Bundle().apply { putParcelable(TCESZZCaller.CONFIG_INTENT, config) }
        discovery.arguments = args
        myApps.arguments = args
        discovery.setOnReturnListener { finish() }
        val pager = findViewById<ViewPager>(R.id.roulax_wall_vp)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int): Fragment = if (position == 0) discovery else myApps
        }
        findViewById<RXWallNavigation>(R.id.roulax_wall_navigation).apply {
            bindViewPager(pager)
            setOnNavClickListener { previous, index ->
                presenter.selectPage(index)
                if (previous == 1 && index != 1) myApps.onLeaveThisFragment()
                if (index == 1) myApps.onNavToThisFragment() else discovery.onNavToThisFragment()
            }
        }
        presenter = UsageStatsPermissionPresenterImpl(config, this)
        presenter.onAttach(this)
    }

    /** Back from the usage-access settings with access granted: run the gates again. */
    override fun onResume() {
        super.onResume()
        if (permissionView != null && UsageAccessChecker.hasUsageAccess(this)) {
            closeUsageStatsPermission()
            presenter.onAttach(this)
        }
    }

    override fun showCheating() = cheatDialog.show(this) { presenter.onClose() }

    override fun closeCheating() = cheatDialog.dismiss()

    override fun showTermesOfUsage() {
        termsDialog = AlertDialog.Builder(this)
            .setTitle(R.string.roulax_termes_title)
            .setMessage(getString(R.string.roulax_termes_content, config.settingConfig?.vcName ?: ""))
            .setCancelable(false)
            .setPositiveButton(R.string.roulax_accept) { _, _ -> presenter.onPause(this) }
            .setNegativeButton(R.string.roulax_reject) { _, _ -> presenter.onDestroy() }
            .show()
    }

    override fun closeTermesOfUsage() {
        termsDialog?.dismiss()
        termsDialog = null
    }

    override fun showSecConfirmTermesOfUsage() =
        secConfirmDialog.show(this, config.settingConfig?.vcName ?: "", { presenter.onStart() }, { presenter.onResume(this) })

    override fun closeSecConfirmTermesOfUsage() = secConfirmDialog.dismiss()

    override fun showUsageStatsPermission() {
        val view = UsageStatPermissionDialog(this).apply {
            setAcceptListener { presenter.onStop(this@RXWallActivity) }
            setRejectListener { presenter.onRefresh() }
        }
        permissionView = view
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.startDemoAnimation()
    }

    override fun closeUsageStatsPermission() {
        permissionView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        permissionView = null
    }

    /** With every gate passed the offers load; otherwise the Discover tab tells why it is empty. */
    override fun jumpToOfferWall(granted: Boolean, tab: Int) {
        if (granted) discovery.initContentList() else discovery.showErrorNoData(tab)
    }

    override fun close() = finish()
}
