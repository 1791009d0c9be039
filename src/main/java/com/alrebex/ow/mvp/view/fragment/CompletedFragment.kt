/*
 * Shows the list of completed offers and switches between a data view and an empty view as
 * OnGoingPresenterImpl reports results through the BaseView callbacks. Impression tracking runs
 * through the adapter's exposure checks. Only rows that are fully exposed reach the presenter.
 * Dragging cancels a pending check and coming to rest runs a new one, and pause/resume do the same
 * only while userVisibleHint is true. Two support links both log a click and open the QADialog
 * overlay built when the view is created.
 */
package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.presenter.impl.OnGoingPresenterImpl
import com.alrebex.ow.mvp.view.BaseView
import com.alrebex.ow.mvp.view.dialog.QADialog
import com.alrebex.ow.mvp.view.fragment.adapter.CompletedAdapter
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.widget.LoadingDialog

/**
 * The optional callback runs once the views and adapter are wired, which gives the host a safe
 * point to start loading.
 */
internal class CompletedFragment(
    private val mOWConfig: OWConfig,
    private val mOnViewCreatedCallback: (() -> Unit)? = null
) : Fragment(), BaseView {

    /**
     * The two groups are always toggled opposite each other. Both are lateinit and set in
     * initView, so presenter callbacks that arrive before onViewCreated would throw.
     */
    private lateinit var mDataGroup: ViewGroup
    private lateinit var mNoDataGroup: Group

    /**
     * Nullable so that onCustomResume before the view exists does nothing instead of failing.
     */
    private var mRecyclerView: RecyclerView? = null

    private lateinit var mQADialog: QADialog

    /**
     * The presenter gets this fragment as its view while the fragment is being constructed, before
     * any view or context exists.
     */
    private val mPresenter = OnGoingPresenterImpl(this, mOWConfig)

    /**
     * Lazy because requireContext only works once the fragment is attached; first touched in
     * initView.
     */
    private val mAdapter by lazy {
        CompletedAdapter(requireContext(), mOWConfig)
    }

    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.roulax_wall_fragment_completed, container, false)
    }

    /**
     * Gives view-model factories an empty set of creation extras instead of the fragment's
     * defaults.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras =
        CreationExtras.Empty

    private fun initView(view: View) {
        val rv = view.findViewById<RecyclerView>(R.id.roulax_completed_rv)
        // Only complete exposure is forwarded as an impression, with its adapter position; partial
        // exposure is ignored.
        mAdapter.setOnItemExposureListener(object : ExposureManager.ExposureListener<OnGoingBean> {
            override fun onItemExposure(position: Int, item: OnGoingBean) {
            }

            override fun onItemCompleteExposure(position: Int, item: OnGoingBean) {
                mPresenter.trackImpression(position, item)
            }
        })
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging cancels any pending exposure task so rows swept past are not counted;
                // reaching idle re-checks the rows now visible. Settling is ignored.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        mAdapter.cancelExposureTask()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        mAdapter.calculateExposure(rv)
                    }
                }

            }
        })
        mRecyclerView = rv

        // Same pattern as the exposure path above: ids must exist in the completed layout or the
        // lateinit assignment gets null and fails.
        mNoDataGroup = view.findViewById(R.id.roulax_completed_nodata_group)
        mDataGroup = view.findViewById(R.id.roulax_completed_data_group)

        view.findViewById<TextView>(R.id.roulax_completed_support).setOnClickListener { a(this, it) }

        view.findViewById<TextView>(R.id.roulax_completed_support_2).setOnClickListener { b(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Runs after initView, so the groups and adapter already exist if the host triggers
        // loading from here.
        mOnViewCreatedCallback?.invoke()
        mQADialog = QADialog(requireActivity(), mOWConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts as not visible, so onPause/onResume skip exposure work until the host sets the
        // hint or calls onCustomPause/onCustomResume itself.
        userVisibleHint = false
    }

    override fun onNoData() {
        mDataGroup.visibility = View.GONE
        mNoDataGroup.visibility = View.VISIBLE
    }

    override fun onCompletedListLoaded(pList: List<OnGoingBean>) {
        mDataGroup.visibility = View.VISIBLE
        mNoDataGroup.visibility = View.GONE
        mAdapter.setData(pList)
    }


    override fun showLoadingDialog() {
        mLoadingDialog.showLoading()
    }

    override fun hideLoadingDialog() {
        mLoadingDialog.hideLoading()
    }

    /**
     * Stops pending exposure counting, for example when the host hides this page without a
     * lifecycle pause.
     */
    fun onCustomPause() {
        mAdapter.cancelExposureTask()
    }

    fun onCustomResume() {
        mRecyclerView?.let {
            mAdapter.calculateExposure(it)
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            onCustomPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onCustomResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's teardown is tied to fragment destruction, not to view destruction.
        mAdapter.onDestroy()
    }

    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the two support clicks a and b. */
        @JvmStatic
        fun a(fragment: CompletedFragment, view: View?) = with(fragment) {
            sendOWAdEvent("ow_sp_button_click",mOWConfig.unitIdValue,mOWConfig.resourceKey)
            mQADialog.show()
        }

        @JvmStatic
        fun b(fragment: CompletedFragment, view: View?) = with(fragment) {
            sendOWAdEvent("ow_sp_button_click",mOWConfig.unitIdValue,mOWConfig.resourceKey)
            mQADialog.show()
        }
    }
}
