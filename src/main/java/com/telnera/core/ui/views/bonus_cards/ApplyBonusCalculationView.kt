/*
 * Shows a money amount and a set of rows that trace how a list of bonus cards applies to it, one
 * row per card. The constructor builds the rows with setupStrings. It takes the row count from a
 * lazy provider at runtime, or from styled attributes in the layout editor, where it also binds
 * sample data. bindCalculation fills only rows that already exist, so setupStrings must run first.
 */
package com.telnera.core.ui.views.bonus_cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cashway.reward.R
import bindings.RowInfoBinding
import app.bonusstring.BonusString as BonusValue
import app.bonus.CardStack
import com.telnera.R.styleable
import com.telnera.core.CardCodec
import com.telnera.core.ui.views.bonus_cards.bonus_string.BonusStringView
import app.norsara.CardCountGetter
import app.norsara.CardTextGetter
import app.text.TextNorsaRa

internal class ApplyBonusCalculationView : FrameLayout {

    private val appContext: Context
    val attributeSet: AttributeSet?
    private val styleAttr: Int = 0

    private val binding: RowInfoBinding
    /**
     * Each provider is resolved once, on first access.
     */
    private val textProvider = lazy(CardTextGetter(this))
    private val countProvider = lazy(CardCountGetter(this))
    private val text get() = textProvider.value as TextNorsaRa
    private val count: Int get() = countProvider.value
    private val stringViews = arrayListOf<BonusStringView>()

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        this.appContext = context
        this.attributeSet = attrs
        LayoutInflater.from(context).inflate(R.layout.view_apply_bonus_calculation, this)
        binding = RowInfoBinding.bind(this)

        val typedArray = context.obtainStyledAttributes(attrs, styleable.ApplyBonusCalculationView, 0, 0)

        // The preview reads the row count (default 5), the amount (5000), the cents (15, shown as
        // $0.15) and a card string from the attributes.
        if (isInEditMode) {
            val count: Int = typedArray.getInt(3, 5)
            val money: Long = typedArray.getInt(2, 5000).toLong()
            val cents: Long = typedArray.getInt(1, 15).toLong()
            val bonuses: String? = typedArray.getString(0)
            setupStrings(binding, count)
            val cashDollars = cents.toDouble() / 100.0
            bindCalculation(money, usd = "$$cashDollars", cards = CardCodec.parse(1, bonuses.orEmpty()))
        }

        // Recycling TypedArray after initialization
        typedArray.recycle()
        // The editor preview stops here, so the providers are read only at runtime.
        if (isInEditMode) return

        setupStrings(binding, count)
        binding.titleTextView.text = text.applyCalculationTitle
    }

    fun setupStrings(
        binding: RowInfoBinding,
        count: Int
    ) {
        // Clearing both the list and the layout lets a repeated call replace the rows; a count of
        // zero or less leaves none.
        stringViews.clear()
        val content = binding.stringsLayout
        content.removeAllViews()
        repeat(count) {
            val stringView = BonusStringView(appContext, null, styleAttr)
            content.addView(stringView)
            this.stringViews.add(stringView)
        }
    }

    /**
     * Each card takes its percentage of the running balance: part = percentage * whole / 100.
     * Only discount cards (type 1) reduce the balance used for the following cards.
     */
    fun bindCalculation(
        money: Long,
        usd: String,
        cards: List<CardStack>
    ) {
        val sequence = ArrayList<BonusValue>()
        var balance: Long = money
        for (card in cards) {
            // Integer division truncates after multiplying, e.g. 15 of 333 gives 4995 / 100 = 49;
            // with 5000, a type 1 card at 10 gives 500 and leaves 4500 for the next card.
            val bonusChange: Long = card.amount * balance / 100
            sequence.add(BonusValue(card.type, bonusChange, balance))
            if (card.type == 1) balance -= bonusChange
        }
        binding.coinsTextView.text = money.toString()
        binding.usdTextView.text = ": $usd"
        // We will display the block only if there are cards
        binding.stringsLayout.isVisible = cards.isNotEmpty()
        // Lines without a matching value stay invisible but keep their space
        for ((pos: Int, view: BonusStringView) in stringViews.withIndex()) {
            // Values beyond the number of rows are never shown, since the loop runs over rows
            // only.
            val isPresent: Boolean = pos < sequence.size
            view.isInvisible = !isPresent
            if (isPresent) {
                val bonusValue: BonusValue = sequence[pos]
                view.setup(bonusValue)
            }
        }
    }
}
