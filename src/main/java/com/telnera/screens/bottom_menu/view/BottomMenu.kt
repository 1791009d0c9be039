/*
 * A horizontal bottom menu that builds its items once, in init. The referral item is added only
 * when the config enables referrals. Selecting an item marks only that item as activated and
 * publishes a MenuSelection through selectedItemState; a host observes that flow to switch
 * screens. Back presses return to the account item, which serves as the default.
 */
package com.telnera.screens.bottom_menu.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cashway.reward.R
import ui2.BackPressHandler
import com.telnera.core.setMargins
import com.telnera.core.setOnSafeClickListener
import injection.requireComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import menu.AccountMenuItem
import menu.BottomMenuItem
import menu.NotificationsMenuItem
import menu.ReferralMenuItem
import menu.SettingsMenuItem
import app.models.BottomMenuSelect as MenuSelection

class BottomMenu(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), BackPressHandler {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The config is read through the component on every access; the only use is in init.
     */
    private val hasReferralSystem: Boolean
        get() = context.requireComponent().getLocalRepository().config.referral.isEnabled()
    private val selectedItemData = MutableStateFlow<MenuSelection?>(null)
    /**
     * This stays null until the first selection, so observers must allow for having nothing
     * selected.
     */
    val selectedItemState: StateFlow<MenuSelection?> = selectedItemData.asStateFlow()
    private val items = ArrayList<BottomMenuItem>()
    private val itemSpacing: Int

    private var selectedItem: BottomMenuItem? = null
    private var defaultItem: AccountMenuItem? = null

    /**
     * Each item gets its own separator before and after it, so two neighbouring items have two
     * separators between them. A click on the item that is already selected is ignored.
     */
    private fun addItem(item: BottomMenuItem) {
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_separator, this, false)
        )

        item.setOnSafeClickListener {
            if (selectedItem != item) {
                selectItem(item)
            }
        }
        items.add(item)
        addView(item)

        addView(
            LayoutInflater.from(context).inflate(R.layout.view_separator, this, false)
        )
    }

    /**
     * Items are matched by exact class, so a subclass does not match. The method returns true when
     * the item is found, even if it was already selected and nothing new was emitted. amount and
     * orderId are forwarded as the selection's enterAnim and exitAnim.
     */
    fun selectItemByClass(
        itemClass: Class<out BottomMenuItem>,
        amount: Int? = null,
        orderId: Int? = null
    ): Boolean {
        items.forEach {
            if (it.javaClass == itemClass) {
                if (selectedItem != it) {
                    selectItem(it, amount = amount, orderId = orderId)
                }

                return true
            }
        }

        return false
    }

    private fun selectItem(
        item: BottomMenuItem,
        arg: Bundle? = null,
        amount: Int? = null,
        orderId: Int? = null
    ) {
        selectedItem = item
        items.forEach {
            it.isActivated = it == selectedItem
        }
        // A StateFlow does not emit a value equal to its current one, so observers are notified
        // only when the selection changes.
        selectedItemData.value = MenuSelection(fragmentClass = item.screen(), arguments = arg, enterAnim = amount, exitAnim = orderId)
    }

    /**
     * The press is consumed only when leaving some other item for the account item. When the
     * account item is already selected, false lets the host handle the back press.
     */
    override fun onBackPressed(): Boolean {
        val item = defaultItem
        return if (item != null && item != selectedItem) {
            selectItem(item)
            true
        } else {
            false
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, com.telnera.R.styleable.BottomMenu, 0, 0
        )
        // Reads the first attribute of the BottomMenu styleable as a pixel size, with 0 when it is
        // unset; recycle must follow.
        itemSpacing = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val accountMenuItem = AccountMenuItem(context)
        val notificationsMenuItem = NotificationsMenuItem(context)
        val settingsMenuItem = SettingsMenuItem(context)
        val referrallItem = ReferralMenuItem(context)
        addItem(accountMenuItem)
        if (hasReferralSystem) {
            addItem(referrallItem)
        }
        addItem(settingsMenuItem)
        addItem(notificationsMenuItem)
        defaultItem = accountMenuItem

        // Only layout previews start with the account item selected; at runtime nothing is
        // selected until a caller selects something.
        if (isInEditMode) {
            selectItem(accountMenuItem)
        }

        // With three items, index 0 gets only an end margin, index 1 gets start and end margins,
        // and index 2 gets only a start margin, so the spacing falls only between items.
        items.forEachIndexed { index, view ->
            if (index != DEFAULT_INDEX) {
                view.setMargins(start = itemSpacing)
            }
            if (index != items.lastIndex) {
                view.setMargins(end = itemSpacing)
            }
        }
    }
}
