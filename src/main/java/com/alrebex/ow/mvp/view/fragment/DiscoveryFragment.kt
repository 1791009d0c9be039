/*
 * Shows a pull-to-refresh list of discovery tasks and passes the user's actions to a presenter,
 * which answers through the DiscoveryView callbacks to fill the list, end refreshes and drive the
 * dialogs. Exposure tracking lives in the adapter: it is started on scroll idle, on resume, on
 * navigation and on the first layout after data arrives, and cancelled on drag, pause or loss of
 * visibility. Completed exposures go back to the presenter. Two bus channels feed it unactioned
 * tasks and error/no-data codes. mOWConfig must be read from the arguments before anything touches
 * mDiscoveryPresenter.
 */
package com.alrebex.ow.mvp.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.bus.BusObserver
import com.alrebex.ow.bus.FragmentBus
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.presenter.TaskPresenter
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.mvp.view.dialog.DiscoveryDetailDialog
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.DiscoveryRecycleViewAdapter
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.widget.DiscoveryTimeLimitDialog
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.NoDataView
import com.alrebex.widget.refresh.PullRefreshLayout
import com.alrebex.widget.refresh.PullRefreshListener
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil

class DiscoveryFragment : RXBusFragment(), DiscoveryView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Built on first access and dereferences mOWConfig with !!, so any call that reaches the
     * presenter before onViewCreated has read the arguments throws.
     */
    private val mDiscoveryPresenter: TaskPresenter<DiscoveryView> by lazy {
        OfferListPresenter(this, mOWConfig!!)
    }

    private lateinit var mQADialog: QADialog
    private lateinit var mRecyclerView: RecyclerView
    private var mAdapter: DiscoveryRecycleViewAdapter? = null
    private lateinit var mRefreshView: PullRefreshLayout
    private var mLoadingView: LoadingDialog? = null
    private var mDetailDialog: DiscoveryDetailDialog? = null

    private var mOWConfig: OWConfig? = null

    /**
     * Set to true in onGlobalLayout, and nothing here resets it; until then, onResume starts no
     * exposure and setUserVisibleHint cancels nothing.
     */
    private var mHasLayout = false
    private lateinit var mNoDataView: NoDataView
    private lateinit var mErrorNoDataView: View
    private lateinit var mScrollView: NestedScrollView

    /**
     * Set by initContentList. If that runs before the view exists, mOWConfig is still null, so it
     * returns early and onViewCreated does the load later; while true, the "dic_err_nodata"
     * observer ignores posted codes.
     */
    private var canLoad: Boolean = false
    private var maskView: View? = null
    private lateinit var mTimeLimitDialog: DiscoveryTimeLimitDialog

    /**
     * Holds -1 after initContentList, or the 1 or 2 accepted by the "dic_err_nodata" observer; it
     * is handed to setTabPosition when the user taps return.
     */
    private var noImpressionResult: Int = -1

    private var mOnReturnListener: (() -> Unit)? = null

    /**
     * Refreshes tasks through the lazy presenter and restarts exposure for the rows currently
     * shown.
     */
    fun onNavToThisFragment() {
        mDiscoveryPresenter.refresh()
        mAdapter?.calculateExposure()
    }

    fun setOnReturnListener(onReturnListener: () -> Unit) {
        mOnReturnListener = onReturnListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.roulax_wall_fragment_discovery,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "ow_config" argument makes the !! throw; the catch logs it and skips the rest
        // of the setup, leaving the lateinit views unassigned.
        try {
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config")!!
            initView(view)
            // Loads here only if initContentList was already requested before the view existed.
            if (canLoad)
                initContentList()
            initObserver()
        } catch (e: Exception) {
            RXLogUtil.e("OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }



    override fun onResume() {
        super.onResume()
        // Restarts exposure only when the list has been laid out at least once and the fragment
        // reports itself visible.
        if (mHasLayout) {
            if (userVisibleHint) {
                mAdapter?.calculateExposure()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mAdapter?.cancelExposureTask()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (mHasLayout) {
            if (!isVisibleToUser) {
                // 退出可见性时，强制取消未完成的曝光任务
                mAdapter?.cancelExposureTask()
            }
        }
    }

    private fun initView(parentView: View) {
        mQADialog = QADialog(requireActivity(), mOWConfig!!)
        mRecyclerView = parentView.findViewById(
            R.id.roulax_discovery_recyclerview
        )
        mNoDataView = parentView.findViewById(
            R.id.roulax_discovery_nodata
        )
        mErrorNoDataView = parentView.findViewById(
            R.id.roulax_discovery_error_nodata
        )
        mScrollView = parentView.findViewById(
            R.id.roulax_discovery_scrollview
        )
        val adapter = DiscoveryRecycleViewAdapter(
            mOWConfig!!,
            mRecyclerView
        )
        // The task is marked complete before it is opened, with type 1.
        adapter.setOnItemPlayNowClickListener { indexItem, item ->
            mDiscoveryPresenter.completeTaskAt(indexItem, item)
            mDiscoveryPresenter.openTask(requireContext(), 1, indexItem, item)
        }

        adapter.setOnItemToDetailClickListener { indexItem, item ->
            showTaskDetail(indexItem, item)
        }

        adapter.setOnItemExposureListener(object :
            ExposureManager.ExposureListener<DiscoveryItem> {

            override fun onItemExposure(position: Int, item: DiscoveryItem) {

            }

            // Only full exposures reach the presenter; the partial-exposure callback above is left
            // empty.
            override fun onItemCompleteExposure(position: Int, item: DiscoveryItem) {
                mDiscoveryPresenter.updateTaskAt(position, item)
            }
        })
        mAdapter = adapter
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any other state, such as settling, neither starts nor cancels exposure work.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 页面静止时开始计算
                        mAdapter?.calculateExposure()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 页面滚动时立即取消未完成的任务
                        mAdapter?.cancelExposureTask()
                    }
                }
            }
        })
        parentView.findViewById<View>(R.id.roulax_discovery_return).setOnClickListener(::onReturnClick)
        // The inflated root must itself be a PullRefreshLayout, or this cast throws into
        // onViewCreated's catch. Modes 0, 1 and 3 are set at setup, on empty data and after the
        // first layout, in that order.
        mRefreshView = (parentView as PullRefreshLayout).apply {
            setOnRefreshListener(object : PullRefreshListener(){
                override fun onPullDownRefresh() {
                    mDiscoveryPresenter.initData(requireContext())
                }

                override fun onPullUpRefresh() {
                    mDiscoveryPresenter.loadTasks(requireContext())
                }

            })
            setMode(0)
        }
        mLoadingView = LoadingDialog(requireContext())
        //设置图片
        val adImage = parentView.findViewById<ImageView>(R.id.roulax_discovery_banner)
        // The banner is loaded only when both the setting config and its appImage are present;
        // otherwise the ImageView keeps its layout content.
        if (mOWConfig?.getSettingConfig() != null && mOWConfig?.getSettingConfig()?.appImage != null) {
            Glide.with(adImage).load(mOWConfig?.getSettingConfig()?.appImage).into(adImage)
        }
        parentView.findViewById<TextView>(R.id.roulax_discovery_support).setOnClickListener(::onSupportClick)

    }

    /**
     * Passes -1, or the last error/no-data code, before the host's listener runs.
     */
    private fun onReturnClick(view: View) {
        mDiscoveryPresenter.setTabPosition(noImpressionResult)
        mOnReturnListener?.invoke()
    }

    private fun onMaskClick(view: View) {

    }

    private fun onSupportClick(view: View){
        val unitId = mOWConfig?.getUnitIdValue()
        sendOWAdEvent("ow_sp_button_click", unitId, mOWConfig?.getResourceKey())
        mQADialog.show()
    }

    /**
     * Loading is shown and canLoad set before the null check, so an early call still leaves a load
     * pending for onViewCreated. The list is shown and both empty views are hidden before initData
     * runs.
     */
    fun initContentList() {
        showLoading()
        canLoad = true
        noImpressionResult = -1
        if (mOWConfig == null) {
            return
        }
        mRecyclerView.visibility = View.VISIBLE
        mNoDataView.visibility = View.GONE
        mErrorNoDataView.visibility = View.GONE
        context?.let {
            mDiscoveryPresenter.initData(it)
        }
    }

    private fun initObserver() {
        // Each non-null task is matched against the adapter's current data while holding the
        // adapter's monitor; null values are dropped.
        registerFragmentObserverStick(
            "bc_ri",
            object : BusObserver<UnActionTask?>() {
                override fun onChanged(animTask: UnActionTask?) {
                   mAdapter?.let { adapter ->
                       synchronized(adapter){
                           if(animTask != null){
                               mDiscoveryPresenter.showUnActionTasks(adapter.getData(), animTask)
                           }
                       }
                   }
                }
            })

        registerFragmentObserver(
            "dic_err_nodata",
            object : BusObserver<Int?>() {
                // Code 1 shows the error view and code 2 the no-data view, each hiding the other,
                // and the code is kept for onReturnClick. Any other code, or any code after
                // initContentList, changes nothing.
                override fun onChanged(type: Int?) {
                    if (canLoad)
                        return
                    type?.let {
                        if (it == 1) {
                            noImpressionResult = it
                            mErrorNoDataView.visibility = View.VISIBLE
                            mNoDataView.visibility = View.GONE
                        } else if (it == 2) {
                            noImpressionResult = it
                            mNoDataView.visibility = View.VISIBLE
                            mErrorNoDataView.visibility = View.GONE
                        }
                    }
                }
            })

    }

    /**
     * Ends the pending refresh and switches the layout to mode 1, the same mode noData uses.
     */
    override fun noMoreData() {
        Toast.makeText(requireContext(), "No more data", Toast.LENGTH_SHORT).show()
        mRefreshView.apply {
            setMode(1)
            finishRefresh()
        }
    }

    override fun noNeedRefresh() {
        mRefreshView.finishRefresh()
    }

    override fun addMoreOfferList(list: List<DiscoveryItem>) {
        mAdapter?.addData(list)
        mRefreshView.finishRefresh()
    }

    /**
     * Type 1 is a tap on a list row; any other type is treated as coming from the detail dialog. A
     * mask blocks taps while checkTaskStatus runs, and jumpType falls back to 2 when the setting
     * config or its value is null. A result of 1 removes the task.
     */
    override fun handlePlayNow(type: Int, position: Int, item: DiscoveryItem) {
        when (type) {
            1 -> {
                // The holder is looked up by adapter position; it is null when that item is not
                // laid out.
                val holder = mRecyclerView.findViewHolderForAdapterPosition(position)
                // The holder found here is kept for the callback, so the loading state is closed
                // on that same holder even if the list moves meanwhile.
                holder?.let { mAdapter!!.showPlayLoading(requireContext(), it) }
                addMaskView()
                mDiscoveryPresenter.checkTaskStatus(requireContext(), mOWConfig!!.getSettingConfig()?.jumpType ?: 2, item, position) { result ->
                    if (result == 1){
                        mDiscoveryPresenter.removeTask(item)
                    }
                    holder?.let { mAdapter!!.closePlayLoading(it) }
                    removeMaskView()
                }
            }

            else -> {
                // When no detail dialog has been created, nothing in this branch runs and no mask
                // is added.
                mDetailDialog?.apply {
                    showLoading()
                    addMaskView()
                    mDiscoveryPresenter.checkTaskStatus(requireContext(), mOWConfig!!.getSettingConfig()?.jumpType ?: 2, item, position) { result ->
                        if (result == 1){
                            mDiscoveryPresenter.removeTask(item)
                        }
                        hideLoading()
                        removeMaskView()
                    }

                }
            }
        }
    }

    override fun noData() {
        hideLoading()
        mNoDataView.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        mRefreshView.apply {
            setMode(1)
            finishRefresh()
        }
    }

    /**
     * The adapter gets a mutable copy of the list. Exposure and the end of the refresh wait for
     * onGlobalLayout, when the rows have been measured.
     */
    override fun setOfferList(list: List<DiscoveryItem>) {
        mAdapter?.setData(list.toMutableList())
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun showLoading() {
        mLoadingView?.show()
    }

    override fun hideLoading() {
        mLoadingView?.dismiss()
    }

    /**
     * Delivered through the bus to the "dic_err_nodata" observer, so it has no effect while
     * canLoad is true.
     */
    fun showErrorNoData(errorType: Int) {
        FragmentBus.getChannel("dic_err_nodata").post(errorType)
    }

    /**
     * The task is cancelled before its detail dialog is created; the dialog gets this fragment as
     * its view and the same position.
     */
    override fun showTaskDetail(position: Int, discoveryItem: DiscoveryItem) {
        mDiscoveryPresenter.cancelTaskAt(position, discoveryItem)
        mDetailDialog = DiscoveryDetailDialog(
            requireActivity(), this, discoveryItem, mOWConfig!!, position
        )
        mDetailDialog?.addToActivity()
    }

    /**
     * removeTaskAt runs right after the dialog is shown, without waiting for the user. Confirming
     * reports the task and then replays handlePlayNow with the same type, position and item.
     */
    override fun showTimeLimitDialog(context: Context, type: Int, position: Int, item: DiscoveryItem) {
        mTimeLimitDialog = DiscoveryTimeLimitDialog()
        mTimeLimitDialog.show(requireActivity()){
            mTimeLimitDialog.dismiss()
            mDiscoveryPresenter.reportTaskAt(position, item)
            handlePlayNow(type, position, item)
        }
        mDiscoveryPresenter.removeTaskAt(position, item)
    }

    /**
     * A fully transparent, full-screen view is added over the activity content, and its empty
     * click handler absorbs taps. Only the latest mask is tracked, so a second call before removal
     * replaces the reference.
     */
    override fun addMaskView() {
        val maskView = View(requireContext())
        maskView.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        maskView.setOnClickListener(::onMaskClick)
        this.maskView = maskView
        requireActivity().addContentView(maskView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    /**
     * The reference is cleared only when the mask had a parent and was removed from it; an
     * unattached mask stays referenced.
     */
    override fun removeMaskView() {
        maskView?.let {
            it.parent?.let { parent ->
                (parent as ViewGroup).removeView(it)
                maskView = null
            }
        }
    }

    /**
     * Runs after the first layout that follows setOfferList. It hides loading, ends the refresh in
     * mode 3, then resets and restarts exposure before unregistering, so it does not repeat on
     * later layouts.
     */
    override fun onGlobalLayout() {
        mHasLayout = true
        hideLoading()
        mRefreshView.apply {
            setMode(3)
            finishRefresh()
        }
        mAdapter?.reCalculateExposure()
        mAdapter?.calculateExposure() // 初始计算曝光
        mRefreshView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }


    /**
     * a forwards to onReturnClick and throws if view is null.
     */
    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the return click a. */
        @JvmStatic
        fun a(fragment: DiscoveryFragment, view: View?) = fragment.onReturnClick(view!!)
    }
}
