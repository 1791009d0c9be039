/*
 * Shows one bonus line in a single TextView: a discount appears as a struck-out old price followed
 * by the new price, and a cashback or bonus amount appears after a localized header and a divider.
 * XML attributes set the starting type, amounts, format, colour and text appearance, and the
 * constructor renders them once through applyStyle. bindString and setup later replace the type
 * and amounts from a BonusStringData and render again. getTitleText builds the text from
 * getPrefix, which is getLabel plus getDivider. applyStyle then uses either one text colour for
 * everything or a colour span over just the prefix.
 */
package com.telnera.core.ui.views.bonus_cards.bonus_string

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.cashway.reward.R
import bindings.LabelBinding
import com.telnera.R.styleable
import app.text.TextNorsaRa
import androidx.viewbinding.ViewBindings
import app.bonusstring.BonusString as BonusStringData
import injection.requireComponent

class BonusStringView : LinearLayout {
    /**
     * Lazy, so the component lookup runs only when a header string is first needed, which getLabel
     * never does in the layout editor.
     */
    private val textHolder = lazy { context.requireComponent().getLocalRepository().text.norsaRa }
    private val binding: LabelBinding
    // 1 colours the whole title, any other value colours only the prefix
    private var titleStyle = 1
    // 1 = discount, 2 = cashback, 3 = bonus
    private var bonusType = 1
    // 1 = " +" divider, 2 = ": " divider
    private var formatMode = 1
    /**
     * Set only when the colour attribute is present; when it is null, applyStyle falls back to the
     * type colour.
     */
    private var textColor: Int? = null
    /**
     * In the discount format this is the old price, and value - total is the new one.
     */
    private var value = 0L
    /**
     * Subtracted from value in the discount format; in every other case it is the number shown
     * after the prefix.
     */
    private var total = 0L
    /**
     * 0 means no text appearance is applied.
     */
    private val appearanceRes: Int
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_bonus_string, this)
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = LabelBinding(this, title)
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, styleable.BonusStringView, 0, 0)
        // titleStyle is read only together with a colour, so a style other than 1 always comes
        // with a non-null textColor, which the !! in applyStyle relies on.
        if (a.hasValue(5)) {
            textColor = a.getColor(5, 0)
            titleStyle = a.getInt(3, 1)
        }
        bonusType = a.getInt(1, 1)
        // With these defaults the discount preview reads "1000 900".
        value = a.getInt(4, 1000).toLong()
        total = a.getInt(0, 100).toLong()
        appearanceRes = a.getResourceId(6, 0)
        // Any value other than 1 becomes 2, so the else branch in getDivider is never reached.
        formatMode = when (a.getInt(2, 1)) {
            1 -> 1
            else -> 2
        }
        // Renders with the attribute values before any data is bound, so the editor preview and
        // first frame show text.
        applyStyle(binding)
        a.recycle()
    }
    /**
     * A discount in format 1 has no header and no divider, so its title is just the two prices;
     * the other cases get " +" in format 1 and ": " in format 2.
     */
    private fun getDivider(): String =
        if (bonusType == 1 && formatMode == 1) "" else {
            when (formatMode) {
                1 -> " +"
                2 -> ": "
                else -> throw NoWhenBranchMatchedException()
            }
        }
    /**
     * Types other than 1 and 3 fall through to the cashback header; in the layout editor fixed
     * English words replace the repository strings.
     */
    private fun getLabel(): String =
        if (bonusType == 1 && formatMode == 1) "" else when (bonusType) {
            1 -> {
                if (isInEditMode) {
                    "Discount"
                } else {
                    getText().headerDiscount
                }
            }
            3 -> {
                if (isInEditMode) {
                    "Bonus"
                } else {
                    getText().headerBonus
                }
            }
            else -> {
                if (isInEditMode) {
                    "CashBack"
                } else {
                    getText().headerCashback
                }
            }
        }
    private fun getPrefix() = getLabel() + getDivider()
    /**
     * Only the first getPrefix().length characters get the type colour; for a discount in format 1
     * the prefix is empty, so the span covers no characters.
     */
    private fun getSemiColoredTitleText(): CharSequence =
        SpannableString(getTitleText()).apply {
            setSpan(
                ForegroundColorSpan(getTypeColor()),
                0, getPrefix().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    private fun getText(): TextNorsaRa = textHolder.value
    private fun getTitleText(): CharSequence = with(getPrefix()) {
        when {
            // Example: value 1000 and total 100 give "1000 900", with the strikethrough running
            // from the prefix length to the prefix length plus 4, over "1000"; the prefix is empty
            // in this branch.
            bonusType == 1 && formatMode != 2 -> {
                val oldPrice = value.toString()
                val newPrice = (value - total).toString()
                SpannableString("$this$oldPrice $newPrice").apply {
                    setSpan(
                        StrikethroughSpan(),
                        this@with.length, this@with.length + oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            else -> "$this$total"
        }
    }
    /**
     * Types other than 1 and 2 get the bonus colour.
     */
    private fun getTypeColor(): Int =
        with(context) {
            getColor(
                when (bonusType) {
                    1 -> R.color.bonus_card_discount_string_color
                    2 -> R.color.bonus_card_cashback_string_color
                    else -> R.color.bonus_card_bonus_string_color
                }
            )
        }
    /**
     * Returns whether the line is shown, which needs a non-null string with a positive amount; a
     * non-null string with amount 0 is still passed to setup while the view stays gone.
     */
    fun bindString(string: BonusStringData?) =
        (string != null && string.amount > 0).apply {
            visibility = if (this) VISIBLE else GONE
            string?.let { setup(it) }
        }
    fun applyStyle(binding: LabelBinding) {
        // The appearance is applied before setTextColor, so the explicit colour wins over any
        // colour the appearance sets.
        if (appearanceRes != 0) {
            binding.labelText.setTextAppearance(appearanceRes)
        }
        // Style 1 colours the whole text; any other style gives the text textColor and puts the
        // type colour only on the prefix.
        if (titleStyle == 1) {
            binding.labelText.setTextColor(textColor ?: getTypeColor())
            binding.labelText.text = getTitleText()
        } else {
            binding.labelText.setTextColor(textColor!!)
            binding.labelText.text = getSemiColoredTitleText()
        }
    }
    fun setup(string: BonusStringData) {
        // Only the type and the amounts change; the format, colours and title style keep their XML
        // values.
        bonusType = string.bonusCardType
        value = string.totalHC
        total = string.amount
        applyStyle(binding)
    }
}
