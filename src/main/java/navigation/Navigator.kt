package navigation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted
import app.navigation.NavigationEvent
import app.navigation2.Router
import app.navigation2.subscribeLaunchContinuation
import com.telnera.core.ui.host_activity.HostActivity
import com.telnera.screens.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Carries out a screen's navigation events: a route starts HostActivity with the fragment class in
 * EXTRA_FRAGMENT_CLASS and its arguments in EXTRA_ARGS; any other event goes to [onCustom].
 */
class Navigator(private val activity: FragmentActivity) {

    fun navigate(event: NavigationEvent, onCustom: (NavigationEvent) -> Unit) {
        when (event) {
            is NavigationEvent.FragmentRoute -> {
                activity.startActivity(
                    Intent(activity, HostActivity::class.java)
                        .putExtra(EXTRA_FRAGMENT_CLASS, event.fragmentToStart)
                        .putExtra(EXTRA_ARGS, event.args)
                )
                if (!event.animated) activity.overridePendingTransition(0, 0)
                if (event.finishCurrent) activity.finish()
            }
            NavigationEvent.BackEvent -> activity.finish()
            NavigationEvent.NavigateToSplash -> {
                activity.startActivity(
                    Intent(activity, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
            NavigationEvent.RequestReview, NavigationEvent.RateApp -> {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            is NavigationEvent.CopyText -> activity.getSystemService(ClipboardManager::class.java)
                .setPrimaryClip(ClipData.newPlainText(event.text, event.text))
            is NavigationEvent.ShareText -> activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text),
                    event.chooserTitle
                )
            )
            else -> onCustom(event)
        }
    }

    companion object {
        const val EXTRA_FRAGMENT_CLASS = "EXTRA_FRAGMENT_CLASS"
        const val EXTRA_ARGS = "EXTRA_ARGS"
    }
}

/**
 * Collects the router's events in this scope and carries them out for [activity] while [lifecycle]
 * is started, so an event never reaches a screen whose views are not yet built.
 */
fun CoroutineScope.subscribe(
    router: Router,
    activity: FragmentActivity,
    onCustom: (NavigationEvent) -> Unit,
    lifecycle: Lifecycle = activity.lifecycle,
): Job = launch {
    lifecycle.whenStarted { router.eventFlow.subscribeLaunchContinuation { Navigator(activity).navigate(it, onCustom) } }
}

/** As above, for the activity that shows [fragment], while the fragment's view is started. */
fun CoroutineScope.subscribe(router: Router, fragment: Fragment, onCustom: (NavigationEvent) -> Unit): Job =
    subscribe(router, fragment.requireActivity(), onCustom, fragment.viewLifecycleOwner.lifecycle)
