package menu

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cashway.reward.R
import app.text.TextBottomMenu
import injection.requireComponent

/**
 * One item of Home's bottom menu: its label, and the screen its tab shows. A tab whose screen is
 * not in the app shows an empty page.
 */
abstract class BottomMenuItem(
    context: Context,
    private val screenClassName: String,
    label: (TextBottomMenu) -> String,
) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        setPadding(24, 24, 24, 24)
        setBackgroundResource(R.drawable.start_menu_item_bg)
        if (!isInEditMode) text = label(context.requireComponent().getLocalRepository().text.bottomMenu)
    }

    @Suppress("UNCHECKED_CAST")
    fun screen(): Class<out Fragment> = try {
        Class.forName(screenClassName) as Class<out Fragment>
    } catch (e: ClassNotFoundException) {
        Fragment::class.java
    }
}

/** The account (earn) tab, the menu's first and default tab. */
class AccountMenuItem(context: Context) :
    BottomMenuItem(context, "com.telnera.screens.account.AccountFragment", TextBottomMenu::buttonAccount)

/** The referral programme tab, shown when the config enables it. */
class ReferralMenuItem(context: Context) :
    BottomMenuItem(context, "app.referral.main.ReferralMainFragment", TextBottomMenu::buttonReferral)

/** The payout tab (payout methods and amounts). */
class SettingsMenuItem(context: Context) :
    BottomMenuItem(context, "payout.cards.PayoutCardsFragment", TextBottomMenu::buttonPayout)

/** The payout history tab. */
class NotificationsMenuItem(context: Context) :
    BottomMenuItem(context, "pridaro.PridaRoFragment", TextBottomMenu::buttonHistory)
