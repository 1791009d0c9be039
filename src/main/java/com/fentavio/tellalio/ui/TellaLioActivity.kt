/*
 * Hosts the rewards screen, with an apps tab, an offers tab, a usage-access banner and a first-run
 * consent dialog. onCreate wires the click callbacks, opens on the offers tab and observes the
 * manager's active consent. That observer fills both lists and toggles the banner. onResume checks
 * usage access again each time the screen returns, so the banner updates after the user comes back
 * from settings.
 */
package com.fentavio.tellalio.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.cashway.reward.R
import databinding.AppsPrizeBinding
import app.rewards.ClaimCampaignCallback
import app.rewards.TellaLioManager
import details.AppDetailsView
import tellalio.storage.PermissionsStorage
import tellalio.util.StringUtils
import ui.FullScreenDialog
import ui.views.ConsentFormView

public class TellaLioActivity : AppCompatActivity() {
    public lateinit var binding: AppsPrizeBinding

    /**
     * A null consent leaves the lists and banner as they were.
     */
    public val consentObserver: Observer<ConsentItem?> = Observer<ConsentItem?> { consent ->
        Log.d("[TellaLio] ", "Consent received: $consent")
        if (consent == null) return@Observer
        binding.aptActiveAppsRecyclerView.setData(consent.tasks)
        binding.aptOfferAppsRecyclerView.setData(consent.offers.toMutableList())
        // This hides the banner as GONE, while onResume hides it as INVISIBLE, so its layout space
        // depends on which ran last.
        binding.aptUsageStatsPermissionView.isVisible = !consent.hasPermission
    }

    /**
     * Lazy, so the storage is built only when the consent check or the consent callback first
     * needs it.
     */
    internal val prefsHolder: Lazy<PermissionsStorage> = lazy { PermissionsStorage(this) }

    /**
     * A null positive listener still lets the button dismiss the dialog, with no further action.
     */
    public fun showEnableDialog() {
        val enableAppsTab = AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.apt_alert_title))
            .setMessage(resources.getString(R.string.apt_alert_body))
            .setPositiveButton(getText(R.string.apt_alert_enable), null)
            .setNegativeButton(getText(R.string.apt_alert_close)) { dialog, _ -> dialog.dismiss() }
            .create()
        enableAppsTab.show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppsPrizeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        supportActionBar?.hide()

        val appsTab = binding.aptActiveAppsRecyclerView
        appsTab.onActionClick = { appItem ->
            StringUtils.openApp(appsTab.context, appItem.appId)
        }

        appsTab.onItemClick = { appItem ->
            val detailsView = AppDetailsView(this)
            detailsView.setItem(appItem)
            detailsView.setOnButtonClicked {
                StringUtils.openApp(detailsView.context, appItem.appId)
            }
            FullScreenDialog(this, detailsView).show()
        }

        val offersTab = binding.aptOfferAppsRecyclerView
        // The claim is queued before the tracking URL opens, so it is sent even if no activity can
        // handle the link.
        offersTab.onItemClick = { appItem ->
            val manager = TellaLioManager.getInstance(offersTab.context)
            manager.getScheduler().enqueue(ClaimCampaignCallback(manager, appItem))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(appItem.trackingUrl)
            startActivity(intent)
        }

        binding.aptBottomNavigation.onGamesViewClick = {
            binding.aptAppsViewHolder.isVisible = true
            binding.aptDiscoverViewHolder.isVisible = false
        }
        binding.aptBottomNavigation.onOffersViewClick = {
            binding.aptAppsViewHolder.isVisible = false
            binding.aptDiscoverViewHolder.isVisible = true
        }
        // Starts the screen on the offers tab.
        binding.aptBottomNavigation.clickOffersTab()

        // Stays hidden until onResume or the consent observer decides.
        binding.aptUsageStatsPermissionView.visibility = View.INVISIBLE
        // Opens the system usage access settings for this app.
        binding.aptUsageStatsPermissionView.onAccessButtonClicked = {
            val context: Context = this
            val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
            intent.data = Uri.fromParts("package", context.packageName, null)
            StringUtils.findActivity(context)?.startActivityForResult(intent, 1)
        }

        // Observing with this activity as owner stops updates once it is destroyed.
        TellaLioManager.getInstance(this)
            .activeConsent
            .observe(this, consentObserver)

        // The consent dialog is shown until the user has given consent.
        val shownDialogPref = prefsHolder.value.preferences.value.all["apt_consent_permission"] as? Boolean
        // A stored false also reopens the dialog, so declining brings it back on the next
        // onCreate.
        if (shownDialogPref == null || !shownDialogPref) {
            val consentView = ConsentFormView(this)
            val dialog = FullScreenDialog(this, consentView)
            // The dialog can be dismissed only while the activity is not finishing.
            dialog.canDismiss = { !isFinishing }
            // Cancelling instead of answering shows the enable alert.
            dialog.setOnCancelListener {
                showEnableDialog()
            }
            // Stores the user's answer, true or false, under the same key read above.
            consentView.onComplete = { granted ->
                prefsHolder.value.preferences.value.edit().putBoolean("apt_consent_permission", granted).apply()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        val usageStatsPermissionView = binding.aptUsageStatsPermissionView

        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // From Android Q on, unsafeCheckOpNoThrow replaces the deprecated checkOpNoThrow. Both
        // return the mode for this uid and package.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), packageName
            )
        } else {
            @Suppress("DEPRECATION")
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), packageName
            )
        }
        // Only MODE_ALLOWED counts as granted. Default, ignored or errored modes all show the
        // banner.
        val granted = mode == AppOpsManager.MODE_ALLOWED

        usageStatsPermissionView.visibility = if (granted) View.INVISIBLE else View.VISIBLE
    }
}
