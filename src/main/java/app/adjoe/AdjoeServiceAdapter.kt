package app.adjoe

import android.content.Context
import android.content.Intent
import api.ProviderType
import app.cashway.reward.R
import app.service.adapter.ServiceAdapter
import app.session.ResourceProvider
import app.session.SessionState
import io.adjoe.sdk.Adjoe

/**
 * The Adjoe provider: its SDK starts with the key R.string.adjoe and the user id; once it has
 * started, Earn opens its offer wall. Failed starts are retried.
 */
class AdjoeServiceAdapter(
    private val context: Context,
    private val localRepository: SessionState,
    private val resources: ResourceProvider
) : ServiceAdapter() {

    override val serviceName: ProviderType = ProviderType.ADJOE

    override suspend fun initialize() {
        Adjoe.init(context, resources.decode(R.string.adjoe), localRepository.duration.toString(), object : Adjoe.InitListener {
            override fun onInitSuccess() = setReadyState()

            override fun onInitError(error: Exception) = retryLoading()
        })
    }

    override suspend fun showAd() {
        Adjoe.getOfferwallIntent(context)?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
