package cd

import app.toast.BaseDialogView

/** The strict payout dialog's icon type from the config ("PayPal" or another). */
class StrictPayoutIconInit(private val dialog: BaseDialogView) : () -> String {
    override fun invoke(): String = dialog.getAppState().config.strictPayout.iconType.orEmpty()
}
