/*
 * Hosts an ongoing tab and a completed tab in a ViewPager with a navigation bar, and receives the
 * presenter's results as an OfferListView, passing each list or empty state to the matching child.
 * Usage loading needs two conditions: the child views being created, signalled through
 * FragmentViewReadyAction, and permission, signalled through setPermissionGot. mOWConfig must be
 * assigned in onViewCreated before the lazy presenter or either child is touched. Pausing and
 * resuming are driven by the host through onLeaveThisFragment and onNavToThisFragment, and tab
 * switches are driven by navigation clicks.
 */
package com.alrebex.ow.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager.widget.ViewPager
import com.alrebex.RContext
import com.alrebex.ow.R
import com.alrebex.ow.bus.BusObserver
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.manager.NotificationHelper
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenterImpl
import com.alrebex.ow.mvp.view.OfferListView
import com.alrebex.ow.widget.LoadingDialog
import com.alrebex.ow.widget.RXWallMyAppsNavigation
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.RXLogUtil

class MyAppsFragment : RXBusFragment(),
    OfferListView{

    private lateinit var mViewPager: ViewPager
    private lateinit var mNavigationBar: RXWallMyAppsNavigation
    private lateinit var mOWConfig: OWConfig
    /**
     * Written only by FragmentViewReadyAction and read together with mHasPermission to decide
     * whether the first loadUsage may run.
     */
    internal var mHasAllFragmentViewCreated = false
    internal var mHasPermission = false

    /**
     * The lazy initializer reads the lateinit mOWConfig, so touching the presenter before
     * onViewCreated assigns the config throws UninitializedPropertyAccessException.
     */
    internal val mPresenter: OfferListPresenterImpl by lazy {
        OfferListPresenterImpl(
            this, mOWConfig
        )
    }

    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    private val mOnGoingFragment : OnGoingFragment by lazy {
        OnGoingFragment(mOWConfig)
    }

    private val mCompletedFragment : CompletedFragment by lazy {
        // When invoked, this action sets mHasAllFragmentViewCreated on this fragment.
        CompletedFragment(mOWConfig, FragmentViewReadyAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the hint false, onResume and onPause skip onCustomResume and onCustomPause until
        // the hint becomes true, so reloads come from onNavToThisFragment instead.
        setUserVisibleHint(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.roulax_wall_fragment_myapps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try{
            // If the argument is missing, the !! throws; the catch below logs it and skips
            // initView and initObserver, leaving the view pager and navigation bar unassigned.
            mOWConfig = arguments?.getParcelable<OWConfig>("ow_config")!!

            initView(view)
            initObserver()
        }catch (e: Exception){
            RXLogUtil.e("OWConfig must not be null!!!")
            e.printStackTrace()
        }
    }

    
    /**
     * Whichever of this call and FragmentViewReadyAction comes second triggers loadUsage, so
     * loading waits for both conditions in either order.
     */
    fun setPermissionGot() {
        mHasPermission = true
        if (mHasAllFragmentViewCreated) {
            mPresenter.loadUsage()
        }
    }

    private fun initView(view: View) {

        // View pager init
        mViewPager = view.findViewById(R.id.roulax_myapps_vp)

        // Every call returns the same lazily created child instances: index 0 gives the ongoing
        // tab and 1 the completed tab, and any other index falls back to the ongoing tab.
        val tabFragmentAdapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getCount() = 2

            override fun getItem(i: Int): Fragment {
                return when (i) {
                    0 -> mOnGoingFragment
                    1 -> mCompletedFragment
                    else -> mOnGoingFragment
                }
            }

        }

        mViewPager.adapter = tabFragmentAdapter

        mNavigationBar = view.findViewById(R.id.roulax_myapps_navigation)
        mNavigationBar.let {
            it.bindViewPager(mViewPager)
            // The children's custom lifecycle is switched first, then the presenter gets both
            // indices, even when they are equal.
            it.setOnNavClickListener { prevItem, currItem ->
                handleChildLifeCycle(prevItem, currItem)
                mPresenter.updateUsage(prevItem, currItem)
            }
        }

        //Banner
        val banner = view.findViewById<ImageView>(R.id.roulax_myapps_banner)
        // The banner is loaded only when settingConfig and appImage are both non-null; otherwise
        // the ImageView keeps what the layout gives it.
        mOWConfig.settingConfig?.let{
            it.appImage?.let{ url ->
                Glide.with(banner).load(url).into(banner)
            }
        }
    }

    /**
     * onEnter, onLeave controller
     */
    private fun handleChildLifeCycle(prevItem: Int, currItem: Int) {
        // A click on the tab already shown changes no child; for example, going from 0 to 1
        // resumes the completed tab and pauses the ongoing one.
        if(prevItem == currItem) return
        when (currItem) {
            0 -> {
                mOnGoingFragment.onCustomResume()
                mCompletedFragment.onCustomPause()
            }
            1 -> {
                mCompletedFragment.onCustomResume()
                mOnGoingFragment.onCustomPause()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if(userVisibleHint) {
            onCustomPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if(userVisibleHint) {
            onCustomResume()
        }
    }

    private fun onCustomPause(){

    }

    private fun onCustomResume(){
        // Reloads usage on every custom resume without checking mHasPermission or
        // mHasAllFragmentViewCreated.
        mPresenter.loadUsage()
    }

    /**
     * 当离开该Fragment的时候，需要处理的回收操作
     */
    fun onLeaveThisFragment(){
        // Only the child on the selected tab is paused; an index other than 0 or 1 pauses neither
        // child.
        val pendingLazyCurrentIndex = mNavigationBar.getCurrentIndex()
        onCustomPause()
        when (pendingLazyCurrentIndex) {
            0 -> {
                mOnGoingFragment.onCustomPause()
            }
            1 -> {
                mCompletedFragment.onCustomPause()
            }
        }
    }

    fun onNavToThisFragment(){
        val pendingLazyCurrentIndex = mNavigationBar.getCurrentIndex()
        // removeUsageAt gets the selected index before onCustomResume reloads usage, then only
        // that tab's child is resumed.
        mPresenter.removeUsageAt(pendingLazyCurrentIndex)
        onCustomResume()
        when (pendingLazyCurrentIndex) {
            0 -> {
                mOnGoingFragment.onCustomResume()
            }
            1 -> {
                mCompletedFragment.onCustomResume()
            }
        }
    }

    override fun showLoadingDialog() {
        mLoadingDialog.showLoading()
    }

    override fun dismissLoadingDialog() {
        mLoadingDialog.hideLoading()
    }

    override fun showOnGoingFragmentNoData() {
        mOnGoingFragment.onNoData()
    }

    override fun showOnGoingFragmentList(pResultList: List<OnGoingBean>) {
        mOnGoingFragment.onOnGoingListLoaded(pResultList)
    }

    override fun showCompletedFragmentNoData() {
        mCompletedFragment.onNoData()
    }

    override fun showCompletedFragmentList(pResultList: List<OnGoingBean>) {
        mCompletedFragment.onCompletedListLoaded(pResultList)
    }

    /**
     * The tab index becomes the notification's string id, and the !! throws if RContext has no
     * context.
     */
    override fun showEventFinishedNotification(pBean: OnGoingBean, index: Int) {
        NotificationHelper.showSimpleNotification(
            RContext.getInstance().getContext()!!,
            index.toString(),
            mOWConfig.settingConfig?.vcName,
            pBean.taskIcon
        )
    }

    /**
     * Returns empty extras rather than the default ones built from the fragment's arguments and
     * application.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }

    private fun initObserver(){
        registerFragmentObserverStick("ma_rlt", object : BusObserver<UsageBean?>(){
            override fun onChanged(value: UsageBean?) {
                // Null usage values are dropped, so addUsage only ever receives a non-null bean.
                value?.let {
                    mPresenter.addUsage(it)
                }
            }
        })

        registerFragmentObserverStick("ma_rle", object : BusObserver<Boolean?>(){
            override fun onChanged(value: Boolean?) {
                // stop runs for any value, including null.
                mPresenter.stop()
            }
        })

        registerFragmentObserverStick("cd_frl", object : BusObserver<Boolean?>(){
            override fun onChanged(value: Boolean?) {
                // Unlike the stop observer above, this one ignores null, so start2 runs only for a
                // non-null value.
                value?.let {
                    mPresenter.start2()
                }
            }
        })
    }
}
