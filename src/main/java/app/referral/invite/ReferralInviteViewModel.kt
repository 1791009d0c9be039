/*
 * Gives the invite screen the user's referral data and share texts, and turns its taps into
 * navigation events on InviteRouter. The data, the config and the full share message are each
 * loaded from InviteInteractor on first use and then reused.
 */
package app.referral.invite

import api.ReferralData
import app.navigation.NavigationEvent
import app.navigation2.Router
import com.telnera.core.launch
import referral.ReferralConfig
import domain.InviteInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import routing.InviteRouter
import viewmodel.BaseViewModel

class ReferralInviteViewModel constructor(
    private val interactor: InviteInteractor,
    private val router: InviteRouter
) : BaseViewModel() {

    override val events: Router get() = router

    val userState: ReferralData by lazy {
        interactor.getReferralData()
    }

    private val shareTemplate: ReferralConfig by lazy {
        interactor.getReferralConfig()
    }

    /**
     * Formats in two steps: the interactor's message template is filled with the QR text from
     * buildShareMessage, which is the config template filled with the ref code.
     */
    val shareMessage: String by lazy {
        interactor.getShareMessageTemplate().format(buildShareMessage())
    }

    /**
     * This flow has no replay, so an emit with no active collector is lost, and the copied message
     * appears only while the fragment is collecting.
     */
    private val eventChannel = MutableSharedFlow<Unit>()

    val events2 = eventChannel.asSharedFlow()

    fun buildShareMessage(): String {
        return shareTemplate.template.format(userState.refCode)
    }

    fun onBackPressed() {
        launch {
            router.emitEvent(NavigationEvent.BackEvent)
        }
    }

    fun onInviteCodeClick() {
        launch {
            eventChannel.emit(Unit)
            router.emitEvent(NavigationEvent.CopyText(userState.refCode))
        }
    }

    fun onShareClick() {
        launch {
            router.emitEvent(
                NavigationEvent.ShareText(
                    shareMessage,
                    router.textRepository.text.referral.inviteShareChooserTitle
                )
            )
        }
    }
}
