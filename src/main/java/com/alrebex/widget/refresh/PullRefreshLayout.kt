/*
 * A ViewGroup that wraps one content child with a refresh header placed above its top edge and a
 * loading footer placed below its bottom edge, and reveals them by moving its own scroll offset:
 * negative scrollY shows the header, positive scrollY shows the footer. onInterceptTouchEvent
 * claims vertical drags, onTouchEvent sends each move to handleTouchMove, and that method either
 * scrolls the layout with logarithmic damping or forwards the event to the content, starting with
 * a synthetic DOWN. On release, value animators settle the header and footer, and the animating
 * flags make touch input be ignored until they finish or are cancelled. Once the listener has been
 * told to refresh or load, only finishRefresh takes the header out of REFRESHING or clears the
 * loading state, so the host must call it when its work is done.
 */
package com.alrebex.widget.refresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.AbsListView
import android.widget.ScrollView
import com.alrebex.ow.R
import kotlin.math.abs
import kotlin.math.ln

class PullRefreshLayout: ViewGroup {

    /**
     * Header and footer are created in the constructor, so the later non-null assertions on them
     * hold; the content is the first other child, found lazily during measure.
     */
    private var headerView: RefreshHeaderView? = null
    private var footerView: LoadingFooterView? = null
    private var contentView: View? = null
    private var refreshListener: PullRefreshListener? = null

    /**
     * downX and downY mark where the gesture began and feed the intercept test, while lastY holds
     * the previous move so that handleTouchMove works with per-event deltas.
     */
    private var downY = 0f
    private var downX = 0f
    private var lastY = 0f
    /**
     * True from the moment the footer is pulled fully into view until resetFooter finishes its
     * animation.
     */
    private var isLoading = false
    /**
     * Set when a synthetic DOWN has been sent to the content in the current gesture, and cleared
     * once the UP or CANCEL has been forwarded after it.
     */
    private var isDownDispatched = false
    /**
     * Raw finger travel accumulated across moves before damping is applied, reset to zero on every
     * release.
     */
    private var pullDownDistance = 0f
    private var pullUpDistance = 0f

    /**
     * Set on animator start and cleared on end or cancel; while either is set, onTouchEvent
     * consumes and drops all input.
     */
    private var isHeaderAnimating = false
    private var isFooterAnimating = false

    private var mode = MODE_BOTH  // Default mode

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // When the refreshMode attribute is absent, mode keeps MODE_BOTH.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoulaxPullRefreshLayout)
        val refreshModeIndex = R.styleable.RoulaxPullRefreshLayout_refreshMode
        if (array.hasValue(refreshModeIndex)) {
            mode = array.getInteger(refreshModeIndex, MODE_DISABLED)
        }
        array.recycle()
        // Header and footer become children here, which is why findContentView has to skip them
        // when it picks the content.
        addHeaderView()
        addFooterView()
    }

    /**
     * The first child that is neither header nor footer becomes the content, and the result is
     * cached; if no such child exists, contentView stays null and onMeasure stops early.
     */
    private fun findContentView() {
        if (contentView == null) {
            val childCount = childCount
            for (childIndex in 0 until childCount) {
                val child = getChildAt(childIndex)
                if (child != headerView && child != footerView) {
                    contentView = child
                    // Set overscroll mode to avoid glow effect
                    contentView!!.overScrollMode = OVER_SCROLL_NEVER
                    return
                }
            }
        }
    }

    /**
     * Returns the header to offset 0 if it is refreshing, and resets the footer if loading is in
     * progress. For each part, the call does nothing while that part's animation is still running.
     */
    fun finishRefresh() {
        headerView?.let {
            if (it.refreshStatus == RefreshHeaderView.RefreshStatus.REFRESHING
                && !isHeaderAnimating) {
                animateHeaderTo(RefreshHeaderView.RefreshStatus.PULL_DOWN_REFRESH)
            }
        }
        if (isLoading && !isFooterAnimating) {
            pullUpDistance = 0f
            resetFooter()
        }
    }

    /**
     * Intercept tests measure from the DOWN point, not from the previous move. While refreshing or
     * loading, any vertical travel over 5 px is taken. Otherwise a move is taken when it is more
     * vertical than horizontal, for example deltaX 3 and deltaY 4.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var intercept = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastY = downY
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val deltaX = moveX - downX
                val deltaY = moveY - downY
                val status = headerView!!.refreshStatus
                if (status == RefreshHeaderView.RefreshStatus.REFRESHING || isLoading) {
                    // Refresh or loading, intercept touch
                    intercept = Math.abs(deltaY) > 5
                } else {
                    // Not refreshing nor loading
                    if (abs(deltaY) > abs(deltaX)) {
                        // Moving vertically
                        intercept = true
                    }
                }
            }
        }
        return intercept
    }

    /**
     * The content fills the padded area, the header sits just above y 0 and the footer just below
     * the content. For example, a 120 px header spans -120 to 0, so it is fully visible at scrollY
     * -120.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount == 0) return
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        val right = measuredWidth
        val bottom = measuredHeight
        val availableHeight = bottom - paddingTop - paddingBottom
        contentView!!.layout(paddingLeft, paddingTop,
            right - paddingLeft - paddingRight + paddingLeft,
            paddingTop + availableHeight)

        val header = headerView!!
        val headerHeight = header.measuredHeight
        val headerWidth = header.measuredWidth - paddingLeft - paddingRight
        header.layout(paddingLeft, -headerHeight,
            headerWidth + paddingLeft, 0)

        val footer = footerView!!
        val footerHeight = footer.measuredHeight
        val footerWidth = footer.measuredWidth - paddingLeft - paddingRight
        footer.layout(paddingLeft, availableHeight + paddingBottom,
            footerWidth + paddingLeft,
            availableHeight + paddingBottom + footerHeight)
    }

    /**
     * The parent is measured first, so the content can then be given exactly the padded size, and
     * header and footer get their own sizes from measureChild.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (contentView == null) {
            findContentView()
        }
        if (contentView == null) return

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        // Calculate the size for contentView and header and footer views
        val width = measuredWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom

        contentView!!.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        measureChild(headerView)
        measureChild(footerView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dropping input here keeps a drag from moving scrollY while an animator is driving it.
        if (isHeaderAnimating || isFooterAnimating) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!isFooterAnimating && !isHeaderAnimating) {
                    handleTouchMove(event)
                }
                // Update lastY for the next move event
                lastY = event.y
                return true
            }

            // On release, RELEASE_REFRESH animates the header to its refreshing offset, while
            // PULL_DOWN_REFRESH with the header partly shown animates it back to 0.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val status = headerView!!.refreshStatus
                if (status == RefreshHeaderView.RefreshStatus.RELEASE_REFRESH) {
                    animateHeaderTo(RefreshHeaderView.RefreshStatus.REFRESHING)
                } else if (status == RefreshHeaderView.RefreshStatus.PULL_DOWN_REFRESH) {
                    // Doing scroll, scrollY < 0, would reset header to
                    // default status
                    if (scrollY < 0) {
                        animateHeaderTo(status)
                    }
                }

                // A footer pulled partway without reaching loading is animated back out of view.
                if (!isLoading && scrollY > 0) {
                    resetFooter()
                }

                // Reset the pull distance tracking
                pullDownDistance = 0f
                pullUpDistance = 0f
                // The content saw a DOWN for this gesture, so it also gets the UP or CANCEL that
                // ends it.
                if (isDownDispatched) {
                    contentView!!.dispatchTouchEvent(event)
                    isDownDispatched = false
                }
                return true
            }
        }

        return true
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setOnRefreshListener(listener: PullRefreshListener) {
        this.refreshListener = listener
    }

    /**
     * Animates scrollY over 200 ms from its current value to minus the header height for
     * REFRESHING, or to 0 for any other status. The new status is applied only when the animation
     * ends, and onPullDownRefresh fires only when REFRESHING is reached; a cancel clears the flag
     * but keeps the old status.
     */
    private fun animateHeaderTo(status: RefreshHeaderView.RefreshStatus) {
        val destY = if (status == RefreshHeaderView.RefreshStatus.REFRESHING) {
            -headerView!!.height
        } else {
            0
        }
        val animator = ValueAnimator.ofInt(scrollY, destY)
        animator.addUpdateListener(DispatchingUpdateListener(this, DispatchingUpdateListener.KIND_LAYOUT_SCROLL))

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Block drag gesture when animating
                isHeaderAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isHeaderAnimating = false
                headerView!!.refreshStatus = status
                refreshListener?.let {
                    if (status == RefreshHeaderView.RefreshStatus.REFRESHING) {
                        // Scrolled to max, release refresh
                        it.onPullDownRefresh()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isHeaderAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.duration = 200L
        animator.interpolator = AccelerateInterpolator(3f)
        animator.start()
    }

    /**
     * deltaY is positive when the finger moves up. The branches are tried in order: refreshing,
     * loading, pull down, pull up, then the content, so an active refresh or load decides the
     * handling before any new pull can.
     */
    private fun handleTouchMove(event: MotionEvent) {
        val scrollY = scrollY
        val deltaY = lastY - event.y

        val status = headerView!!.refreshStatus
        when {
            status == RefreshHeaderView.RefreshStatus.REFRESHING -> {
                // While refreshing, scrollY 0 means the header has been scrolled out of view.
                // Upward drags, or drags while the content can still scroll up, go to the content;
                // a downward drag at the content's top pulls the header back. With the header
                // partly shown, scrollHeaderBy keeps scrollY within minus the header height and 0.
                if (scrollY == 0) {
                    // Only when not scrolled, can user do pull refresh
                    if ((deltaY >= 0 || canScrollUp())) {
                        // Refreshing status, drag up would follow the content
                        dispatchTouchToContent(event)
                    } else {
                        scrollHeaderBy(deltaY.toInt(), scrollY)
                    }
                } else {
                    scrollHeaderBy(deltaY.toInt(), scrollY)
                }
            }

            isLoading -> {
                // Same rule as above, mirrored for the footer: scrollFooterBy keeps scrollY within
                // 0 and the footer height.
                if (scrollY == 0) {
                    // Only when not scrolled, can user scroll down content
                    if ((deltaY <= 0 || canScrollDown())) {
                        // Loading status, drag down would follow the content
                        dispatchTouchToContent(event)
                    } else {
                        scrollFooterBy(deltaY.toInt(), scrollY)
                    }
                } else {
                    scrollFooterBy(deltaY.toInt(), scrollY)
                }
            }

            (deltaY < 0 && !canScrollUp() && scrollY <= 0) || scrollY < 0 -> {
                // Pull down to refresh
                if (this.mode == MODE_PULL_DOWN || this.mode == MODE_BOTH) {
                    pullDownDistance += -deltaY // Track downward distance
                    if (pullDownDistance > 0) {
                        // Apply a damping effect to slow down the scroll as we pull down
                        val d = pullDownDistance.toDouble()
                        // Damped offset = d / log20(d). For example, d = 400 gives 200 and d =
                        // 8000 gives 2666. For d below 1, ln(d) is negative, which the clamp to 0
                        // below absorbs. The offset never exceeds d itself.
                        val scrollOffset = (d / (ln(d) / ln(PULL_DOWN_DAMPING_BASE.toDouble()))).coerceAtMost(d).toFloat()
                        scrollTo(0, -scrollOffset.coerceAtLeast(0f).toInt())
                        val headerHeight = headerView!!.height
                        val header = headerView!!
                        // With a 200 px header, the damped offset reaches 200 at about 400 px of
                        // raw travel, and from there on a release starts the refresh.
                        if (scrollOffset.coerceAtLeast(0f) >= headerHeight) {
                            // Beyond header height, when user release finger,
                            // would start scrolling back
                            header.refreshStatus =
                                RefreshHeaderView.RefreshStatus.RELEASE_REFRESH
                        } else {
                            header.refreshStatus =
                                RefreshHeaderView.RefreshStatus.PULL_DOWN_REFRESH
                        }
                    } else {
                        // Finger travel has returned to or gone above its starting point, so
                        // scroll and tracking restart from zero.
                        scrollTo(0, 0)
                        pullDownDistance = 0f
                    }
                }
            }

            (deltaY > 0 && !canScrollDown()) || scrollY > 0 -> {
                // Pull up to load more
                if (mode == MODE_PULL_UP || mode == MODE_BOTH) {
                    // Same steps as the pull-down branch above, mirrored, with a lower damping
                    // base and the offset capped at the footer height.
                    pullUpDistance += deltaY // Track upward distance
                    if (pullUpDistance > 0) {
                        // Apply a damping effect to slow down the scroll as we pull up
                        val d = pullUpDistance.toDouble()
                        // Damped offset = d / log5(d). For example, d = 25 gives 12.5 and d = 125
                        // gives about 41.7. The result is capped at d and at the footer height.
                        val scrollOffset = (d / (ln(d) / ln(PULL_UP_DAMPING_BASE.toDouble()))).coerceAtMost(d).toFloat()
                        val actualScrollOffset = scrollOffset.coerceAtLeast(0f)
                            .coerceAtMost(footerView!!.height.toFloat())
                        val footer = footerView!!
                        scrollTo(0, actualScrollOffset.toInt())
                        // Equality only holds once the offset is capped at the footer height. For
                        // a 100 px footer, that needs about 370 px of raw travel.
                        if (actualScrollOffset == footer.height.toFloat()) {
                            // Footer fully shown, switch to loading and notify the listener
                            footer.loadStatus = LoadingFooterView.LoadStatus.LOADING
                            isLoading = true
                            // The listener is called once per load, because isLoading sends later
                            // moves to the loading branch.
                            refreshListener?.onPullUpRefresh()
                        }
                    } else {
                        scrollTo(0, 0)
                        pullUpDistance = 0f
                    }
                }
            }

            else -> {
                // Header and footer both not scrolled, let the content handle the touch
                if (canScrollDown() || !(deltaY > 0)) {
                    dispatchTouchToContent(event)
                }
            }
        }
    }

    private fun addHeaderView() {
        headerView = RefreshHeaderView(context)
        addView(headerView)
    }

    private fun addFooterView() {
        footerView = LoadingFooterView(context)
        addView(footerView)
    }

    // Scrolls the layout to the animated offset
    internal fun onScrollAnimationUpdate(animator: ValueAnimator) {
        // The animators here are built with ofInt, so the animated value is an Int.
        scrollTo(0, animator.animatedValue as Int)
    }

    fun canScrollUp(): Boolean {
        // Reports whether the content can still scroll toward its top, and reports false when
        // there is no content.
        return contentView?.canScrollVertically(-1) ?: false
    }

    fun canScrollDown(target: View? = contentView): Boolean {
        return contentView?.canScrollVertically(1) ?: false
    }

    /**
     * The first forwarded event of a gesture is sent as a copy whose action is ACTION_DOWN, so the
     * content starts a gesture in mid-stream. That event is not also sent as a move; later events
     * are forwarded unchanged.
     */
    private fun dispatchTouchToContent(event: MotionEvent) {
        if (isDownDispatched) {
            contentView!!.dispatchTouchEvent(event)
        } else {
            isDownDispatched = true
            MotionEvent.obtain(event).apply {
                action = MotionEvent.ACTION_DOWN
                contentView!!.dispatchTouchEvent(this)
            }
        }
    }

    /**
     * Keeps the resulting scrollY within 0 and the footer height. For example, with a 100 px
     * footer, scrollY 80 and deltaY 50, dy becomes 20.
     */
    private fun scrollFooterBy(deltaY: Int, scrollY: Int) {
        var dy = deltaY
        if (scrollY + dy > footerView!!.height) {
            dy = footerView!!.height - scrollY
        } else if (scrollY + dy < 0) {
            dy = -scrollY
        }
        scrollBy(0, dy)
    }

    /**
     * Animates scrollY to 0 over 300 ms, then clears loading, restores the footer status and
     * nudges a list or scroll view content 100 px over 200 ms. When scrollY is already 0, the
     * state is reset at once, with no animation or nudge.
     */
    private fun resetFooter() {
        if (scrollY != 0) {
            val animator = ValueAnimator.ofInt(scrollY, 0)
            animator.addUpdateListener(
                DispatchingUpdateListener(this, DispatchingUpdateListener.KIND_LAYOUT_SCROLL))
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Block drag gesture when animating
                    isFooterAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isFooterAnimating = false
                    isLoading = false
                    // Set footer to default status
                    footerView!!.loadStatus = LoadingFooterView.LoadStatus.PULL_UP_LOAD
                    // Nudge a list or scroll view content a little further down
                    contentView?.let { view ->
                        when (view) {
                            is AbsListView -> {
                                // Smoothly scroll by 100px
                                val scrollAmount = 100
                                val duration = 200 // Duration in milliseconds
                                view.smoothScrollBy(scrollAmount, duration)
                            }
                            is ScrollView -> {
                                // Smoothly scroll by 100px
                                val scrollAmount = 100
                                val duration = 200 // Duration in milliseconds
                                view.smoothScrollBy(scrollAmount, duration)
                            }
                        }
                    }
                }

                // A cancel clears only the flag, so isLoading and the footer status stay as they
                // were.
                override fun onAnimationCancel(animation: Animator) {
                    isFooterAnimating = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.duration = 300L
            animator.interpolator = AccelerateInterpolator(3f)
            animator.start()
        } else {
            isLoading = false
            footerView!!.loadStatus = LoadingFooterView.LoadStatus.PULL_UP_LOAD
        }
    }

    /**
     * Width is always the exact padded width. Height is exact only for a positive layout height;
     * MATCH_PARENT, WRAP_CONTENT and 0 are all measured unconstrained, and a view with no layout
     * params is treated as WRAP_CONTENT.
     */
    private fun measureChild(view: View?) {
        if (view == null) return
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val expectedHeight = layoutParams.height
        val heightMeasureSpec = if (expectedHeight > 0) {
            MeasureSpec.makeMeasureSpec(expectedHeight, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        }

        view.measure(
            // Match parent width
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            heightMeasureSpec
        )
    }

    /**
     * Keeps the resulting scrollY within minus the header height and 0. For example, with a 120 px
     * header, scrollY -100 and deltaY -50, dy becomes -20.
     */
    private fun scrollHeaderBy(deltaY: Int, scrollY: Int) {
        var dy = deltaY
        if (scrollY + dy < -headerView!!.height) {
            // When scroll down more than max header height
            // scroll header by less values
            dy = -headerView!!.height - scrollY
        } else if (scrollY + dy > 0) {
            // When scroll up to 0, don't scroll negative values
            dy = -scrollY
        }
        scrollBy(0, dy)
    }

    companion object {

        /**
         * The offset is d times ln(base) over ln(d), so a larger base damps less. At d = 100, base
         * 20 gives about 65 and base 5 gives about 35.
         */
        const val PULL_DOWN_DAMPING_BASE = 20.0f
        const val PULL_UP_DAMPING_BASE = 5.0f

        /**
         * setMode and the refreshMode attribute take these values; MODE_DISABLED matches neither
         * pull branch, so drags that would reveal the header or footer do nothing.
         */
        const val MODE_DISABLED = 0
        const val MODE_PULL_DOWN = 1
        const val MODE_PULL_UP = 2
        const val MODE_BOTH = 3
    }

}
