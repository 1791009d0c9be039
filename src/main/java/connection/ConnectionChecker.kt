package connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.session.SessionState

/**
 * Tells whether the traffic goes through a VPN (checked when the config's check_v is on) or a proxy
 * (check_p). Earn is refused and the providers' screens are closed while it does.
 */
class ConnectionChecker(private val context: Context, val localRepository: SessionState) {

    fun isConnected(): Boolean =
        (localRepository.isVisible && isVpn()) || (localRepository.isFinished && isProxy())

    private fun isVpn(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    private fun isProxy(): Boolean = !System.getProperty("http.proxyHost").isNullOrEmpty()
}
