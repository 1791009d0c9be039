/*
 * Runs a gate sequence before the offer wall opens: a risk check, then terms acceptance, then
 * usage-access permission, each an interceptor that either shows its prompt through the view and
 * tracks an impression or passes on to the next. Only when every gate passes does the chain's
 * completion lambda call jumpToOfferWall(true). The LifecyclePresenter overrides each track a
 * click and update the prompts. Some of them restart the chain from a later position, and others
 * open the usage-access settings or go to the offer wall directly. View calls go through a weak
 * reference and are skipped once the view has been collected.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.PrivacyModel
import com.alrebex.ow.mvp.model.impl.PrivacyModelImpl
import com.alrebex.ow.mvp.presenter.LifecyclePresenter
import com.alrebex.ow.mvp.presenter.impl.interceptor.RiskControlInterceptor
import com.alrebex.ow.mvp.presenter.impl.interceptor.TermsInterceptor
import com.alrebex.ow.mvp.presenter.impl.interceptor.UsageStatsInterceptor
import com.alrebex.ow.mvp.view.OfferWallView
import com.alrebex.ow.rest.Interceptor
import com.alrebex.ow.rest.RealChain
import java.lang.ref.WeakReference

class UsageStatsPermissionPresenterImpl(
    private val config: OWConfig?,
    view: OfferWallView?
) :
    LifecyclePresenter<OfferWallView> {

    /**
     * Holding the view weakly lets it be collected while the presenter lives; every get() may then
     * return null.
     */
    private val viewRef = WeakReference(view)
    private val model: PrivacyModel = PrivacyModelImpl(config)

    /**
     * A fresh list is built on each run, so each interceptor reads the current state; this order
     * fixes the positions risk 0, terms 1, usage access 2 that runInterceptorChain's index refers
     * to.
     */
    private fun createInterceptors(context: Context): List<Interceptor> {
        return mutableListOf<Interceptor>().apply {
            addRiskControllerInterceptor()
            addTermsOfUsageInterceptor(context)
            addUsageStatsPermissionInterceptor(context)
        }
    }

    private fun MutableList<Interceptor>.addRiskControllerInterceptor() {
        add(
            RiskControlInterceptor(config).apply {
                // The risk handler ends the flow by opening the offer wall with false and 1; the
                // impression is tracked even when the view is gone.
                assignHandler {
                    viewRef.get()?.apply {
                        showCheating()
                        jumpToOfferWall(false, 1)
                    }
                    model.trackRiskPopupImpression()
                }
            }
        )
    }

    private fun MutableList<Interceptor>.addTermsOfUsageInterceptor(context: Context) {
        add(
            TermsInterceptor(context, model).apply {
                // Showing terms leaves the chain stopped; onPause or onResume later runs it again.
                assignHandler {
                    viewRef.get()?.showTermesOfUsage()
                    model.trackProtocolImpression()
                }
            }
        )
    }

    private fun MutableList<Interceptor>.addUsageStatsPermissionInterceptor(context: Context) {
        add(
            UsageStatsInterceptor(context).apply {
                assignHandler {
                    viewRef.get()?.showUsageStatsPermission()
                    model.trackAuthImpression()
                }
            }
        )
    }

    override fun onPause(context: Context) {
        model.trackProtocolAcceptClick()
        // Terms are stored as accepted before the chain runs, because TermsInterceptor reads the
        // model on each check.
        model.setTermsAccepted(context, true)
        viewRef.get()?.closeTermesOfUsage()
        // Index 2 is the usage-access position in createInterceptors, so the risk and terms
        // entries are not the ones pointed at here.
        runInterceptorChain(context, 2)
    }

    override fun onDestroy() {
        viewRef.get()?.apply {
            // Both tracking calls sit inside apply, so nothing is recorded once the view has been
            // collected.
            model.trackRejectProtocolClick()
            closeTermesOfUsage()
            showSecConfirmTermesOfUsage()
            model.trackProtocolIntImpression()
        }
    }

    override fun onStart() {
        viewRef.get()?.close()
        model.trackProtocolIntYesClick()
    }

    override fun onClose() {
        model.trackRiskPopupClick()
        viewRef.get()?.closeCheating()
    }

    override fun onResume(context: Context) {
        viewRef.get()?.closeSecConfirmTermesOfUsage()
        model.trackProtocolIntNoClick()
        // Index 1 points at the terms entry; terms are still unaccepted here, so its prompt can
        // appear again.
        runInterceptorChain(context, 1)
    }

    /**
     * The default 0 points the chain at the start of the list, the risk check.
     */
    private fun runInterceptorChain(context: Context, index: Int = 0) {
        RealChain(createInterceptors(context), index) {
            viewRef.get()?.jumpToOfferWall(true)
        }.proceed()
    }

    override fun onAttach(context: Context) {
        runInterceptorChain(context)
    }

    override fun selectPage(position: Int) {
        model.trackHomeIconClick(position)
    }

    override fun onStop(context: Context) {
        model.trackAuthAcceptClick()
        openUsageAccessSettings(context)
    }

    override fun onRefresh() {
        viewRef.get()
            ?.apply {
                model.trackAuthRejectClick()
                closeUsageStatsPermission()
                model.trackHomePageImpression()
                // After a declined usage-access prompt, the offer wall opens with false and 2
                // instead of through the chain.
                jumpToOfferWall(false, 2)
            }
    }

    private fun openUsageAccessSettings(context: Context) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // A missing settings screen only logs; the view is not told, and the permission prompt
            // has already been closed or left as it was.
            Log.i("UsageStatsPermission", "Start usage access settings activity fail!")
        }
    }
}
