package menu

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cashway.reward.R
import app.referral.main.ReferralMainFragment
import app.text.TextBottomMenu
import com.telnera.screens.account.AccountFragment
import injection.requireComponent
import payout.cards.PayoutCardsFragment
import pridaro.PridaRoFragment

/**
 * One item of Home's bottom menu: its label, and the screen its tab shows.
 */
abstract class BottomMenuItem(
    context: Context,
    private val screenClass: Class<out Fragment>,
    label: (TextBottomMenu) -> String,
) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        setPadding(24, 24, 24, 24)
        setBackgroundResource(R.drawable.start_menu_item_bg)
        if (!isInEditMode) text = label(context.requireComponent().getLocalRepository().text.bottomMenu)
    }

    fun screen(): Class<out Fragment> = screenClass
}

/** The account (earn) tab, the menu's first and default tab. */
class AccountMenuItem(context: Context) :
    BottomMenuItem(context, AccountFragment::class.java, TextBottomMenu::buttonAccount)

/** The referral programme tab, shown when the config enables it. */
class ReferralMenuItem(context: Context) :
    BottomMenuItem(context, ReferralMainFragment::class.java, TextBottomMenu::buttonReferral)

/** The payout tab (payout methods and amounts). */
class SettingsMenuItem(context: Context) :
    BottomMenuItem(context, PayoutCardsFragment::class.java, TextBottomMenu::buttonPayout)

/** The payout history tab. */
class NotificationsMenuItem(context: Context) :
    BottomMenuItem(context, PridaRoFragment::class.java, TextBottomMenu::buttonHistory)
