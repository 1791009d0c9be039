package splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import app.cashway.reward.R
import app.session.SessionState
import app.user.AppConfig
import dordetix.EmulatorDetector
import httpclient.ApiClient
import kotlin.time.Duration.Companion.seconds

/**
 * The splash screen's work: loads the user with the versions of config and texts (USER_AND_VERSION),
 * then the config (CONFIG) and texts (TEXT) whose version changed, and answers the splash checks
 * from what is stored.
 */
class SplashInteractor(
    private val context: Context,
    private val httpClient: ApiClient,
    private val localRepository: SessionState,
    private val emulatorDetector: EmulatorDetector,
) {
    suspend fun updateConfigAndText() {
        // The emulator check (FT_DATA, then the face-scan SDK's start) runs until the first user is
        // stored, as only those requests carry its result.
        val isEmu = if (localRepository.isClosed) null else emulatorDetector.isEmu(5.seconds)
        val userAndVersion = httpClient.updateNotifications(isEmu)
        val stored = localRepository.version
        if (userAndVersion.version.configVersion != stored.configVersion) httpClient.fetchSettings()
        if (userAndVersion.version.textVersion != stored.textVersion) localRepository.text = httpClient.fetchConfig()
        localRepository.version = userAndVersion.version
    }

    /** The config asks for a newer build than this one. */
    fun isUpdateRequired(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return localRepository.config.minAppVersion > PackageInfoCompat.getLongVersionCode(info)
    }

    /** A user who still has terms to accept has not finished onboarding. */
    fun isOnboardingDone(): Boolean = !localRepository.isBlocked

    /** The user's account state (NORMAL, KYC or BAN) from the last user the backend sent. */
    fun getConfig(): AppConfig = localRepository.clickFlow.value

    fun handleError(throwable: Throwable) {
        Log.w("SplashInteractor", "loading failed", throwable)
    }

    /** The status texts shown one after another while loading. */
    fun getSplashStates(): List<String> = context.resources.getStringArray(R.array.splash_states).toList()

    fun openStorePage() {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
