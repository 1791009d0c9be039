/*
 * Shows the ongoing-task list and its empty state, and serves as the view that
 * OnGoingItemPresenterImpl drives through onNoData, onOnGoingListLoaded and the loading-dialog
 * calls. The adapter is wired to small handler objects that each hold this fragment, so clicks,
 * exposure, time-lock and question events all lead back to mPresenter. Exposure is counted only
 * while the list is still. It is recomputed when scrolling goes idle and on onCustomResume, and
 * cancelled on dragging and on onCustomPause. Both support links log the same event and open one
 * shared QA dialog, which is created in initView.
 */
package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.presenter.impl.OnGoingItemPresenterImpl
import com.alrebex.ow.mvp.view.OnGoingView
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.MyAppsTimeLimitDialog

class OnGoingFragment(private val mOWConfig: OWConfig) : Fragment(), OnGoingView {

    /**
     * Nullable so that onCustomResume does nothing when called before the view exists.
     */
    private var mRecyclerView: RecyclerView? = null
    private lateinit var mNoDataGroup: Group
    private lateinit var mDataGroup: ViewGroup
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Created together with the fragment, and internal so the handler classes in this package can
     * reach it.
     */
    internal val mPresenter: OnGoingItemPresenterImpl = OnGoingItemPresenterImpl(this, mOWConfig)
    private lateinit var mQADialog: QADialog

    /**
     * Built on first use, which has to come after attach, because requireContext throws otherwise.
     */
    private val mListAdapter: OnGoingAdapter by lazy {
        OnGoingAdapter(requireContext(), mOWConfig).also {
            it.setOnItemClickListener(ItemClickHandler(this))
            it.setOnItemExposureListener(OnGoingExposureListener(this))
            it.setCountdownListener(CountdownCallback)
            it.setTaskTimeLockClickListener(TaskTimeLockHandler(this))
            it.mOnClickQues = QuesClickHandler(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the hint false, onResume and onPause skip exposure work until the hint is set true.
        // onCustomResume and onCustomPause can also be called directly.
        userVisibleHint = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.roulax_wall_fragment_ongoing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view = view)
    }

    private fun initView(view: View) {
        mQADialog = QADialog(requireActivity(), mOWConfig)
        val recyclerView = view.findViewById<RecyclerView>(R.id.roulax_ongoing_rv)
        recyclerView.adapter = mListAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SETTLING is ignored, so a fling keeps any pending exposure task until the list
                // comes to rest.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> mListAdapter.calculateExposure(recyclerView)
                    RecyclerView.SCROLL_STATE_DRAGGING -> mListAdapter.cancelExposureTask()
                }
            }
        })
        (recyclerView.itemAnimator)?.changeDuration = 0

        mRecyclerView = recyclerView
        mNoDataGroup = view.findViewById(R.id.roulax_ongoing_nodata_group)
        mDataGroup = view.findViewById(R.id.roulax_ongoing_data_group)

        view.findViewById<TextView>(R.id.roulax_ongoing_support).setOnClickListener {
            onSupportClick(it)
        }

        view.findViewById<TextView>(R.id.roulax_ongoing_support_2).setOnClickListener {
            onSupportSecondClick(it)
        }
    }

    override fun onDestroy() {
        mListAdapter.onDestroy()
        super.onDestroy()
    }

    fun onCustomResume() {
        mRecyclerView?.let {
            mListAdapter.calculateExposure(it)
        }
    }

    fun onCustomPause() {
        mListAdapter.cancelExposureTask()
    }

    override fun showTimeLimitDialog(position: Int, item: OnGoingBean) {
        val myAppsTimeLimitDialog = MyAppsTimeLimitDialog()
        myAppsTimeLimitDialog.show(requireActivity()) {
            mPresenter.confirmTask(item, position)
            myAppsTimeLimitDialog.dismiss()
        }
        // completeTask runs as soon as the dialog is shown, while confirmTask runs only from the
        // dialog's callback.
        mPresenter.completeTask(item, position)
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) onCustomResume()
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) onCustomPause()
    }

    /**
     * These groups are lateinit, so calling this or onOnGoingListLoaded before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    override fun onNoData() {
        mDataGroup.isGone = true
        mNoDataGroup.isVisible = true
    }

    override fun onOnGoingListLoaded(pList: List<OnGoingBean>) {
        mDataGroup.isVisible = true
        mNoDataGroup.isGone = true
        mListAdapter.setData(pList)
    }

    override fun showLoadingDialog() {
        mLoadingDialog.showLoading()
    }

    override fun hideLoadingDialog() {
        mLoadingDialog.hideLoading()
    }

    private fun onSupportClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendOWAdEvent("ow_sp_button_click", mOWConfig.unitIdValue, mOWConfig.resourceKey)
        mQADialog.show()
    }

    private fun onSupportSecondClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        sendOWAdEvent("ow_sp_button_click", mOWConfig.unitIdValue, mOWConfig.resourceKey)
        mQADialog.show()
    }

    /**
     * View models made through this fragment's default factory get no application, arguments or
     * saved-state entries in their extras.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the two support clicks a and b. */
        @JvmStatic
        fun a(fragment: OnGoingFragment, view: View?) = fragment.onSupportClick(view!!)

        /**
         * Both forwarders need a non-null view; a null one throws NullPointerException at the !!
         * before any event is sent.
         */
        @JvmStatic
        fun b(fragment: OnGoingFragment, view: View?) = fragment.onSupportSecondClick(view!!)
    }
}
