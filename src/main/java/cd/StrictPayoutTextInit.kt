package cd

import app.toast.BaseDialogView
import kc.TextAccount

/** The strict payout dialog's texts: the account section of the stored texts. */
class StrictPayoutTextInit(private val dialog: BaseDialogView) : () -> TextAccount {
    override fun invoke(): TextAccount = dialog.getAppState().text.account
}
