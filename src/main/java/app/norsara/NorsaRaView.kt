/*
 * Abstract RecyclerView that shows bonus cards through its own NorsaRaAdapter and loads an initial
 * list from a styled string attribute during construction. CardMerger turns a string into cards,
 * which are either submitted at once or, in silent mode, held and submitted when silent mode is
 * turned off. Clicks reach the view's onClick, and subclasses style each new card view by
 * overriding configureCard.
 */
package app.norsara

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.telnera.R
import app.bonus.CardStack as BonusCard
import app.bonus.CardMerger
import com.telnera.core.ui.views.bonus_cards.BonusCardView

public abstract class NorsaRaView : RecyclerView {
    /**
     * Holds only the latest list set while silent mode was on; earlier lists from that period are
     * never submitted.
     */
    private var cards: List<BonusCard>? = null
    private val adapter: NorsaRaAdapter

    public open fun configureCard(cardView: BonusCardView) {
    }

    public var onClick: ((card: BonusCard, view: BonusCardView) -> Unit)? = null

    public var silentModeEnabled: Boolean = false
        set(value) {
            field = value
            if (!value) {
                // cards holds only a list stored in silent mode and is cleared once submitted, so
                // if nothing was stored this is null and nothing is submitted.
                setCards(cards)
                cards = null
            }
        }

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Clicks are enabled only while this view's onClick is non-null at bind time, and the
        // forwarder reads the current onClick when clicked.
        adapter = NorsaRaAdapter(isClickEnabled = { onClick != null }).apply {
            onClick = { card, view -> this@NorsaRaView.onClick?.invoke(card, view) }
            // The bound reference dispatches virtually, so a subclass override of configureCard
            // runs for each created card view.
            itemViewInitializer = ::configureCard
        }
        setAdapter(adapter)
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.NorsaRaView,
            0,
            0,
        )
        // Index 0 is the first NorsaRaView styleable attribute; cards load during construction.
        loadCards(ta.getString(0))
        ta.recycle()
    }

    /**
     * Returns how many cards expandCards produced; for example 5 expanded cards are set and 5 is
     * returned, even if silent mode holds them back.
     */
    public fun loadCards(data: String?): Int {
        return CardMerger().let {
            it.load(data)
            it.expandCards()
        }.also {
            setCards(it)
        }.size
    }

    public fun setCards(cards: List<BonusCard>?) {
        // A null list is ignored, so it neither clears the shown cards nor replaces a held list.
        cards ?: return
        when {
            // Each call in silent mode replaces the held list; two calls followed by turning
            // silent mode off submit only the second list.
            silentModeEnabled -> this.cards = cards
            else -> adapter.submitList(cards)
        }
    }
}
