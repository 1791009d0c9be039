/*
 * Renders one bonus card: a percentage amount, a header and color scheme that depend on the card
 * type, a stack counter and an upgrade badge. The constructor reads preview values from styled
 * attributes, and bind later shows a CardStack and wires its click. Both paths end in updateViews.
 * That method sets texts and visibility on every call, but restyles colors and backgrounds only
 * when the card type differs from the one last applied.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.cashway.reward.R
import bindings.BonusCardBinding
import app.bonus.CardStack
import com.telnera.R.styleable
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.toggleAnimation
import app.norsara.CardClickDispatcher
import injection.requireComponent

class BonusCardView : FrameLayout {

    private val binding: BonusCardBinding
    /**
     * Resolved on first read, and updateViews reads it only outside the layout editor, so previews
     * never reach the component.
     */
    private val textProvider = lazy {
        context.requireComponent().getLocalRepository().text.norsaRa
    }
    private val text get() = textProvider.value

    /**
     * Card type whose colors are currently applied; 0 until the first update.
     */
    private var cardType: Int = 0

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_bonus_card, this)
        binding = BonusCardBinding.bind(this)
        // Every view use the same dimensions.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Attributes are read at runtime too, so a header or upgrade text set in XML replaces the
        // type text until bind passes null for both.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.BonusCardView, 0, 0)
        val headerValue = typedArray.getString(2)
        val upgradeValue = typedArray.getString(5)
        val percentageValue = typedArray.getInt(0, 1)
        val maxPercent = typedArray.getInt(3, 10)
        val cardsCount = typedArray.getInt(1, 1)
        // A stack of 3 cards at 5 with a maximum of 10 can merge, while a single card or a stack
        // already at 10 cannot.
        val canMerge = cardsCount > 1 && percentageValue < maxPercent
        val typeValue = typedArray.getInt(4, 1)
        updateViews(
            binding = binding,
            percentage = percentageValue,
            canMerge = canMerge,
            cardsCount = cardsCount,
            type = typeValue,
            header = headerValue,
            upgradeText = upgradeValue
        )
        // Recycling TypedArray after initialization.
        typedArray.recycle()
    }

    fun bind(
        cardStack: CardStack,
        onClick: ((CardStack, BonusCardView) -> Unit)?,
        animate: Boolean
    ) {
        val cardView: LinearLayout = binding.cardView
        // The dispatcher receives the stack and this view, so the callback can tell which card was
        // tapped; onClick, which may be null, is handed over unchanged.
        cardView.setOnSafeClickListener(CardClickDispatcher(onClick, cardStack, this@BonusCardView))
        // Header and upgrade are null here, so their text always comes from the repository strings
        // for the stack's type.
        updateViews(
            binding = binding,
            percentage = cardStack.amount,
            canMerge = cardStack.canMerge(),
            cardsCount = cardStack.cardsCount,
            type = cardStack.type,
            header = null,
            upgradeText = null
        )
        // The animation starts only when animate is true, after the content has already been
        // updated.
        if (animate) cardView.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.bonus_card_scale_flash)
        )
    }

    // Card types: 1 = discount, 2 = cashback, 3 = bonus.
    fun updateViews(
        binding: BonusCardBinding,
        percentage: Int,
        canMerge: Boolean,
        cardsCount: Int,
        type: Int,
        header: String?,
        upgradeText: String?
    ) {
        val isEditMode = isInEditMode
        val headerView = binding.headerTextView
        val upgradeView = binding.upgradeTextView
        // In the editor the XML values are applied even when null, which leaves the header or
        // upgrade text empty.
        if (isEditMode) {
            // Setting or overriding custom xml values (header, upgrade).
            headerView.text = header
            upgradeView.text = upgradeText
        } else {
            // Filling the header with text depending on the type of card.
            headerView.text = header ?: when (type) {
                1 -> text.headerDiscount
                2 -> text.headerCashback
                3 -> text.headerBonus
                else -> ""
            }
            upgradeView.text = upgradeText ?: text.buttonUpgrade
        }
        // Upgrade logic/animation.
        upgradeView.isVisible = canMerge
        // The badge and the amount are toggled with the same canMerge flag, so both change
        // together.
        upgradeView.toggleAnimation(animation = R.anim.upgrade_anim, visible = canMerge)
        binding.amountTextView.apply {
            toggleAnimation(animation = R.anim.upgrade_amount_anim, visible = canMerge)
            // A percentage of 25 shows as 25%.
            text = "$percentage%"
        }
        // Number of cards.
        binding.counterTextView.apply {
            // The counter text is set even while hidden; a stack of 3 shows x3, and a single card
            // hides the counter.
            isVisible = cardsCount > 1
            text = "x$cardsCount"
        }
        // Card type change.
        if (cardType == type) return
        cardType = type
        // Destructuring is positional, so these names must stay in the same order as the TypeStyle
        // parameters. All of them are Int, so a mismatch would still compile and swap resources
        // silently.
        val (
            @ColorRes amountText: Int,
            @ColorRes headerText: Int,
            @ColorRes counterText: Int,
            @ColorRes upgradeText: Int,
            @DrawableRes cardBackground: Int,
            @DrawableRes headerBackground: Int,
            @DrawableRes counterBackground: Int,
            @DrawableRes upgradeBackground: Int
        ) = when (type) {
            1 -> {
                TypeStyle(
                    amountText = R.color.bonus_card_discount_amount_text_color,
                    headerText = R.color.bonus_card_discount_header_text_color,
                    counterText = R.color.bonus_card_discount_counter_text_color,
                    upgradeText = R.color.bonus_card_discount_upgrade_text_color,
                    cardBackground = R.drawable.bonus_card_discount_card_bg,
                    headerBackground = R.drawable.bonus_card_discount_header_bg,
                    counterBackground = R.drawable.bonus_card_discount_counter_bg,
                    upgradeBackground = R.drawable.bonus_card_discount_upgrade_bg
                )
            }
            2 -> {
                TypeStyle(
                    amountText = R.color.bonus_card_cashback_amount_text_color,
                    headerText = R.color.bonus_card_cashback_header_text_color,
                    counterText = R.color.bonus_card_cashback_counter_text_color,
                    upgradeText = R.color.bonus_card_cashback_upgrade_text_color,
                    cardBackground = R.drawable.bonus_card_cashback_card_bg,
                    headerBackground = R.drawable.bonus_card_cashback_header_bg,
                    counterBackground = R.drawable.bonus_card_cashback_counter_bg,
                    upgradeBackground = R.drawable.bonus_card_cashback_upgrade_bg
                )
            }
            3 -> {
                TypeStyle(
                    amountText = R.color.bonus_card_bonus_amount_text_color,
                    headerText = R.color.bonus_card_bonus_header_text_color,
                    counterText = R.color.bonus_card_bonus_counter_text_color,
                    upgradeText = R.color.bonus_card_bonus_upgrade_text_color,
                    cardBackground = R.drawable.bonus_card_bonus_card_bg,
                    headerBackground = R.drawable.bonus_card_bonus_header_bg,
                    counterBackground = R.drawable.bonus_card_bonus_counter_bg,
                    upgradeBackground = R.drawable.bonus_card_bonus_upgrade_bg
                )
            }
            else -> {
                // Any type other than 1 to 3 gets discount styling, while its header falls back to
                // empty text unless one is given.
                TypeStyle(
                    amountText = R.color.bonus_card_discount_amount_text_color,
                    headerText = R.color.bonus_card_discount_header_text_color,
                    counterText = R.color.bonus_card_discount_counter_text_color,
                    upgradeText = R.color.bonus_card_discount_upgrade_text_color,
                    cardBackground = R.drawable.bonus_card_discount_card_bg,
                    headerBackground = R.drawable.bonus_card_discount_header_bg,
                    counterBackground = R.drawable.bonus_card_discount_counter_bg,
                    upgradeBackground = R.drawable.bonus_card_discount_upgrade_bg
                )
            }
        }
        // Colors are resolved through getColor only here, when the type changes; the backgrounds
        // are set from the same TypeStyle.
        val context = binding.root.context
        binding.amountTextView.setTextColor(context.getColor(amountText))
        binding.headerTextView.setTextColor(context.getColor(headerText))
        binding.counterTextView.setTextColor(context.getColor(counterText))
        binding.upgradeTextView.setTextColor(context.getColor(upgradeText))
        binding.cardView.setBackgroundResource(cardBackground)
        binding.headerTextView.setBackgroundResource(headerBackground)
        binding.counterTextView.setBackgroundResource(counterBackground)
        binding.upgradeTextView.setBackgroundResource(upgradeBackground)
    }

    /**
     * Groups the color and background resources used for one card type.
     */
    private data class TypeStyle(
        @param:ColorRes val amountText: Int,
        @param:ColorRes val headerText: Int,
        @param:ColorRes val counterText: Int,
        @param:ColorRes val upgradeText: Int,
        @param:DrawableRes val cardBackground: Int,
        @param:DrawableRes val headerBackground: Int,
        @param:DrawableRes val counterBackground: Int,
        @param:DrawableRes val upgradeBackground: Int
    )
}
