/*
 * Base for in-layout dialog overlays. The constructor inflates the dialog layout, binds its child
 * views, applies a default background and any styled attributes, then posts render. render fills
 * the views from open getters that subclasses override and shows or hides optional parts such as
 * the coin image, bonus card collection and prompt buttons. The main button runs onApplyCallback,
 * a tap on the dialog root runs onDiscardCallback, and a back press runs onBackCallback; after
 * each one the dialog hides itself only when isDialogEnabled returns true. Session state and texts
 * come from the component reached through the view's context.
 */
package app.toast

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.text.parseAsHtml
import app.cashway.reward.R
import app.text.TextSystem
import bindings.BaseDialogBinding
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView
import com.telnera.dialogs.NorsaRaDialog
import com.telnera.dialogs.SaveChangesDialog
import ui2.BackPressHandler
import app.session.SessionState
import injection.requireComponent

abstract class BaseDialogView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), BackPressHandler {

    /**
     * Used when inflated from XML; forwards 0 as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holds the child views found in init; it is assigned before render is posted, so render and
     * setMainText can rely on it.
     */
    protected val binding: BaseDialogBinding

    /**
     * Run from onBackPressed while the dialog is visible, before the optional self-hide.
     */
    var onBackCallback: () -> Unit = {}

    /**
     * onApplyCallback runs when the main button is tapped, and onDiscardCallback runs when the
     * dialog root itself is tapped; each is followed by the optional self-hide.
     */
    var onApplyCallback: () -> Unit = {}
    var onDiscardCallback: () -> Unit = {}
    /**
     * Hides only if isDialogEnabled is true; by default it is false, so the dialog stays visible
     * unless the owner hides it.
     */
    private val hideOnBackAction: () -> Unit = { if (isDialogEnabled()) visibility = View.GONE }

    /**
     * Text appearance resources read from XML attributes; DEFAULT_VALUE means none was given, and
     * render then leaves that view's style unchanged.
     */
    var titleStyleRes: Int = DEFAULT_VALUE

    var textStyleRes: Int = DEFAULT_VALUE

    /**
     * Icon resource from XML; it is private, so subclasses change the icon by overriding
     * getIconRes.
     */
    private var iconRes: Int = DEFAULT_VALUE

    /**
     * While this is left at DEFAULT_VALUE, render does not touch the coin image view.
     */
    var coinImageRes: Int = DEFAULT_VALUE


    companion object {
        /**
         * Android resource ids are never 0, so this value marks an unset style, icon or image.
         */
        const val DEFAULT_VALUE = 0


        /**
         * Parses s as HTML into styled text and also makes the view VISIBLE; callers skip it for
         * null text, which leaves that view's visibility as the layout set it.
         */
        fun setHtmlText(view: TextView, s: String) {
            val sp: Spanned = s.parseAsHtml()
            view.text = sp
            view.visibility = View.VISIBLE
        }
    }

    /**
     * True only for SaveChangesDialog unless a subclass overrides it; render shows the prompt
     * layout with its apply and discard buttons just when this is true.
     */
    open fun isCancelable(): Boolean = this is SaveChangesDialog

    /**
     * Sets the main body text as HTML; render feeds it from getTitle.
     */
    fun setMainText(text: String) {
        val l: TextView = binding.text
        setHtmlText(l, text)
    }


    /**
     * Supplies text for the main body view, not the title view; a null result leaves that view
     * untouched.
     */
    abstract fun getTitle(): String?

    abstract fun getButtonText(): String?

    open fun getSubtitle(): String? = null

    /**
     * Footer text goes into the invited-by view, and the description below goes into the
     * text-with-coin view; null skips either one.
     */
    open fun getFooter(): String? = null

    open fun getDescription(): String? = null

    /**
     * In edit mode this returns a new TextSystem instead of resolving the session settings through
     * the component.
     */
    val systemText: TextSystem
        get() {
            return if (isInEditMode) {
                TextSystem()
            } else {
                getAppState().settings
            }
        }


    /**
     * Open so a subclass can supply an icon without the XML attribute; render calls it on every
     * pass.
     */
    open fun getIconRes(): Int {
        return iconRes
    }

    /**
     * Each pass re-applies the icon, styles, texts and listeners. Text filling and the prompt
     * button wiring are skipped in edit mode, while the main button and root click listeners are
     * set in both modes.
     */
    fun render() {
        binding.icon.setImageResource(getIconRes())

        // A coin image is applied and shown only when one is set; otherwise the view keeps its
        // layout visibility.
        if (coinImageRes != DEFAULT_VALUE) {
            val ico: ImageView = binding.coinImage
            ico.setImageResource(coinImageRes)
            ico.visibility = View.VISIBLE
        }

        val title: TextView = binding.title

        if (titleStyleRes != DEFAULT_VALUE) {
            title.setTextAppearance(titleStyleRes)
        }

        val norsaRaTextView: TextView = binding.norsaRaTextView

        val textWithCoin: TextView = binding.textWithCoin

        val invitedByTextView: TextView = binding.invitedByTextView

        // A single text style applies to all four body text views.
        if (textStyleRes != DEFAULT_VALUE) {
            binding.text.setTextAppearance(textStyleRes)
            invitedByTextView.setTextAppearance(textStyleRes)
            textWithCoin.setTextAppearance(textStyleRes)
            norsaRaTextView.setTextAppearance(textStyleRes)
        }

        if (!isInEditMode) {
            // The title view is filled from getLabel, not from getTitle.
            val titleText: String? = getLabel()
            if (titleText != null) {
                setHtmlText(title, titleText)
            }

            val invitedByText: String? = getFooter()
            if (invitedByText != null) {
                setHtmlText(invitedByTextView, invitedByText)
            }

            val textWithCoinText: String? = getDescription()
            if (textWithCoinText != null) {
                setHtmlText(textWithCoin, textWithCoinText)
            }

            val mainText: String? = getTitle()
            if (mainText != null) {
                setMainText(mainText)
            }

            val buttonText: String? = getButtonText()
            if (buttonText != null) {
                setHtmlText(binding.button, buttonText)
            }

            // A non-null subtitle is handed to the card collection, which parses it and returns a
            // count that decides what is shown below.
            val norsaRaText: String? = getSubtitle()
            if (norsaRaText != null) {
                // NorsaRaDialog shows its cards horizontally without the caption.
                val showHorizontally = this is NorsaRaDialog
                val collection: NorsaRaBonusCollectionView = binding.norsaRaCollection

                val cardsCount: Int = collection.loadCards(norsaRaText)

                // Equivalent to cardsCount > 0, so zero cards hides the collection.
                collection.visibility =
                    if ((if (cardsCount > 0) 1 else 0) != 0) View.VISIBLE else View.GONE


                // For example, 1 card picks the single-card caption and 3 cards pick the plural
                // one; with 0 the caption text is still set but hidden below.
                val tp: String = if (cardsCount > 1) systemText.welcomeBonusPluralCardsTitle else systemText.welcomeBonusSingleCardTitle


                setHtmlText(norsaRaTextView, tp)

                // The caption shows only when there is at least one card and the dialog is not a
                // NorsaRaDialog.
                norsaRaTextView.visibility =
                    if ((if (cardsCount > 0) 1 else 0) != 0 && !showHorizontally) View.VISIBLE else View.GONE

            }

            val promptLayout: LinearLayout = binding.promptLayout

            // Equivalent to isCancelable().
            promptLayout.visibility =
                if ((if (isCancelable()) 1 else 0) != 0) View.VISIBLE else View.GONE

            val applyButton: ImageView = binding.applyButton
            // The prompt buttons route to the onPositiveClick and onNegativeClick hooks, which do
            // nothing unless overridden.
            applyButton.setOnSafeClickListener(::onPositiveClick)

            val discardButton: ImageView = binding.discardButton
            discardButton.setOnSafeClickListener(::onNegativeClick)
        }

        val button: TextView = binding.button
        // The callback runs before the hide, so it still sees the dialog as visible.
        button.setOnSafeClickListener {
            onApplyCallback.invoke()
            hideOnBackAction.invoke()
        }

        // A tap on the dialog root that no child view consumes counts as a discard.
        setOnSafeClickListener {
            onDiscardCallback.invoke()
            hideOnBackAction.invoke()
        }
    }


    /**
     * Returns false here, so hideOnBackAction never hides this base dialog; a subclass returns
     * true to hide itself after back, apply or discard.
     */
    open fun isDialogEnabled(): Boolean {
        return false
    }

    open fun onPositiveClick() {
    }

    open fun onNegativeClick() {
    }

    /**
     * The state is looked up on every call rather than cached; systemText reads its settings.
     */
    fun getAppState(): SessionState {
        return context.requireComponent().getLocalRepository()
    }

    /**
     * Supplies the title view text; it is null by default, so the title view stays as laid out.
     */
    open fun getLabel(): String? = null

    /**
     * Consumes the back press only while the dialog is visible. It returns true after running
     * onBackCallback and the optional hide, and returns false when the dialog is already hidden.
     */
    override fun onBackPressed(): Boolean {
        val visible: Boolean = visibility == View.VISIBLE

        if (visible) {
            onBackCallback.invoke()
            hideOnBackAction.invoke()
        }

        return visible
    }


    init {
        // Inflates view_dialog with this view as the parent, so the child views attach directly to
        // it.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_dialog, this)

        val root: View = this

        val applyButtonTextPrimary: ImageView
        // Each required child is looked up by id; a missing one makes construction fail with a
        // NullPointerException that names the resource.
        var btn: ImageView? = root.findViewById(R.id.applyButton)
        applyButtonTextPrimary = if (btn != null) {
            btn
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.applyButton)}")
        }


        val norsaRaCollectionApplyButtonBackground: NorsaRaBonusCollectionView
        var collection: NorsaRaBonusCollectionView? = root.findViewById(R.id.norsaRaCollection)
        norsaRaCollectionApplyButtonBackground = if (collection != null) {
            collection
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.norsaRaCollection)}")
        }


        val norsaRaTextViewApplyButtonText: TextView
        val tv: TextView? = root.findViewById(R.id.norsaRaTextView)
        norsaRaTextViewApplyButtonText = if (tv != null) {
            tv
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.norsaRaTextView)}")
        }


        val buttonViewApplyButtonColor: TextView
        var btnView: TextView? = root.findViewById(R.id.button)
        buttonViewApplyButtonColor = if (btnView != null) {
            btnView
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.button)}")
        }


        val coinImageViewApplyButtonBackground: ImageView
        var coinView: ImageView? = root.findViewById(R.id.coinImage)
        coinImageViewApplyButtonBackground = if (coinView != null) {
            coinView
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.coinImage)}")
        }


        val discardButtonApplyButton: ImageView
        var dbtn: ImageView? = root.findViewById(R.id.discardButton)
        discardButtonApplyButton = if (dbtn != null) {
            dbtn
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.discardButton)}")
        }


        val norsaRaCollection: ImageView
        var iv: ImageView? = root.findViewById(R.id.icon)
        norsaRaCollection = if (iv != null) {
            iv
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}")
        }


        val invitedByTextView: TextView
        var inviteView: TextView? = root.findViewById(R.id.invitedByTextView)
        invitedByTextView = if (inviteView != null) {
            inviteView
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.invitedByTextView)}")
        }


        val promptLayout: LinearLayout
        var pLayout: LinearLayout? = root.findViewById(R.id.promptLayout)
        promptLayout = if (pLayout != null) {
            pLayout
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.promptLayout)}")
        }


        val rating: RatingBar
        var rbar: RatingBar? = root.findViewById(R.id.rating)
        rating = if (rbar != null) {
            rbar
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rating)}")
        }


        val text: TextView
        var txt: TextView? = root.findViewById(R.id.text)
        text = if (txt != null) {
            txt
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.text)}")
        }


        val textWithCoin: TextView
        var txt2: TextView? = root.findViewById(R.id.textWithCoin)
        textWithCoin = if (txt2 != null) {
            txt2
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textWithCoin)}")
        }


        val title: TextView
        var titleView: TextView? = root.findViewById(R.id.title)
        title = if (titleView != null) {
            titleView
        } else {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title)}")
        }


        // The local names differ from the ids they hold (norsaRaCollection holds the icon view),
        // so match the arguments to the binding by the findViewById ids above.
        val referenceBaseDialogApplyButtonBackgroundTitle: BaseDialogBinding =
            BaseDialogBinding(this,
                applyButtonTextPrimary,

                norsaRaCollectionApplyButtonBackground,
                norsaRaTextViewApplyButtonText,
                buttonViewApplyButtonColor,
                coinImageViewApplyButtonBackground,
                discardButtonApplyButton,
                norsaRaCollection,
                invitedByTextView,
                promptLayout,
                rating,
                text,
                textWithCoin,
                title)

        binding = referenceBaseDialogApplyButtonBackgroundTitle


        // A background given in XML is kept; only a view without one gets dialog_bg_color.
        val bg: Drawable? = background

        if (bg == null) {
            val bgColor = resources.getColor(R.color.dialog_bg_color)
            setBackgroundColor(bgColor)
        }

        // Style attributes are read only when the view is inflated from XML. The numbers are
        // indexes into the BaseDialogView styleable array, and missing entries fall back to
        // DEFAULT_VALUE.
        if (attrs != null) {
            run {
                val arrayContext: Context = context
                val attrs2: AttributeSet = attrs
                val defStyleAttr: Int = 0
                val defStyleRes: Int = 0
                val attrs3: IntArray = com.telnera.R.styleable.BaseDialogView
                val typedArray: TypedArray = arrayContext.obtainStyledAttributes(attrs2, attrs3, defStyleAttr, defStyleRes)
                titleStyleRes = typedArray.getResourceId(3, DEFAULT_VALUE)
                textStyleRes = typedArray.getResourceId(0, DEFAULT_VALUE)
                iconRes = typedArray.getResourceId(2, DEFAULT_VALUE)
                coinImageRes = typedArray.getResourceId(1, DEFAULT_VALUE)
                // Recycling returns the TypedArray for reuse, so it must not be read afterward.
                typedArray.recycle()
            }
        }
        // Deferred to the message queue so that subclass initializers and overrides are in place
        // when render calls the open getters.
        post { render() }

        val backButton: View = this

        // Passes the function object that onBackCallback holds at this moment, so assigning
        // onBackCallback later does not change this listener.
        backButton.setOnSafeClickListener(onBackCallback)
    }


}
