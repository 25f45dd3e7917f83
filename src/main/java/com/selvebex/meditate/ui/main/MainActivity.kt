/*
 * Runs a three-page pager with a bottom navigation bar and chains first-visit ad loading, the
 * agreement prompt, SDK startup and blacklist calls onto page selection. Each page's first
 * selection is recorded in pageHistory. Page 0, when the stored login flag is false, goes through
 * checkMemberBenefits, then checkAgreement, then initSdks, then checkBlacklistIfAgreed, and
 * finally uploadType; any other first selection only loads an ad. Blacklist results are written to
 * both AppConfig and SpHolder. EventBus subscribers switch pages, refresh the user header and
 * merit text, and re-arm the home-page interstitial.
 */
package com.selvebex.meditate.ui.main

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selvebex.meditate.adapter.FragmentAdapter
import com.selvebex.meditate.bean.RefreshAdInfoEvent
import com.selvebex.meditate.databinding.ActivityMainBinding
import com.selvebex.meditate.dialog.AgreementDialog
import com.selvebex.meditate.dialog.MemberBenefitsDialog
import com.selvebex.meditate.event.DesktopClassEvent
import com.selvebex.meditate.event.FreewallpaperClassifyEvent
import com.selvebex.meditate.event.LoginEvent
import com.selvebex.meditate.net.getAdApi
import com.selvebex.meditate.pangle.DemoHelper
import com.selvebex.meditate.ui.fragment.BreatheFragment
import com.selvebex.meditate.ui.fragment.MainFragment
import com.selvebex.meditate.ui.fragment.UserFragment
import com.selvebex.meditate.ui.viewmodel.WoodenFishViewModel
import com.selvebex.meditate.util.ClassifyUtils
import com.cssq.base.base.BaseActivity
import com.cssq.tools.util.LoadingUtils
import com.google.android.material.navigation.NavigationBarView
import com.szfr.cxmy.R
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdLoader
import unnamed.AdViewCustomizer
import unnamed.AppConfig
import unnamed.BannerAdmin
import unnamed.DefaultAdViewCustomizer
import unnamed.RewardAdLoader
import unnamed.SpHolder
import unnamed.ToastUtil
import unnamed.UserManager

/**
 * viewModel, binding, launch and the layout hooks come from BaseActivity, and every
 * AdViewCustomizer call is delegated to a DefaultAdViewCustomizer created with the activity.
 */
@Suppress("DEPRECATION")
class MainActivity :
    BaseActivity<WoodenFishViewModel, ActivityMainBinding>(),
    AdViewCustomizer by DefaultAdViewCustomizer() {

    /**
     * Kept across calls so checkAgreement reuses one dialog instead of stacking a new one each
     * time the chain reaches it.
     */
    private var agreementDialog: AgreementDialog? = null

    /** 每个页面是否已展示过广告：0 未展示，1 已展示 */
    private val adStateList = arrayListOf(1, 0, 0)
    /**
     * Page positions in the order they were first selected, with no repeats; other classes can
     * read it but only this class adds to or clears it.
     */
    var pageHistory = ArrayList<Int>()
        private set
    /**
     * Written only by updateAdState; initView opens the pager on this value, which is 0 unless
     * updateAdState ran first.
     */
    private var currentPageIndex = 0

    /**
     * Called only from onLoginEvent; the nickname is left unchanged when there is no user, while
     * the avatar load still runs.
     */
    private fun updateUserHeader() {
        val user = UserManager.getInstance().getUser()

        // 昵称
        user?.let {
            // A logged-in user shows the trimmed nickname; otherwise a fixed login prompt replaces
            // it.
            binding.nicknameText.text = if (UserManager.getInstance()
                    .isLogin()
            ) it.nickname.trim() else "施主，请登录"
        }

        // 头像
        Glide.with(binding.avatarView)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .error(R.mipmap.ic_user_not_login) // 失败时显示
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()//圆形头像
            )
            .load(user?.head_img_url)
            .into(binding.avatarView)
    }


    /** 当前底部选中的 tab 位置 */
    private var bottomPosition: Int = 0
    /**
     * Null until initView builds it; initView dereferences it right after assignment.
     */
    private var fragmentAdapter: FragmentAdapter? = null
    /**
     * Overwritten on every onResume with the stored login flag.
     */
    private var resumeChecked = false // onResume 时读取的状态标记
    /**
     * Starts at 0, and elapsed time since boot is normally far above 2000 ms, so the first back
     * press only shows the toast.
     */
    private var lastBackPressTime = 0L


    /** 初始化或刷新用户信息 */
    private fun loadUserInfo() {
        // A null user leaves meritText untouched, so the previous total stays on screen.
        viewModel.getUserInfo { user ->
            user?.let {
                binding.meritText.text = "总功德: ${it.merits_num}"
            }
        }
    }

    /**
     * Builds the pages, wires pager and bottom bar to each other, then opens currentPageIndex; the
     * page callback is registered before that last step, so the opening page also gets a selection
     * callback.
     */
    override fun initView() {
        loadUserInfo()
        bindClickListeners()
        // 初始化本地分类
        ClassifyUtils.initData()

        // Pages are added only when BannerAdmin.isOpen(); otherwise the adapter stays empty and
        // the bottom bar has nothing to switch to.
        fragmentAdapter = FragmentAdapter(this).apply {
            if (BannerAdmin.isOpen()) {
                addFragment(MainFragment.newInstance(0), 0, 111)
                addFragment(BreatheFragment.newInstance(1), 1, 222)
                addFragment(UserFragment.newInstance(2), 2, 333)
            }
        }
        // Swiping is off, so pages change only through the bottom bar, userTab and the EventBus
        // handlers.
        binding.viewPager.setUserInputEnabled(false)
        // The limit equals the page count so that every page stays created while another is shown;
        // the pager takes no limit below 1, which an empty adapter would give.
        binding.viewPager.offscreenPageLimit = fragmentAdapter!!.itemCount.coerceAtLeast(1)
        binding.viewPager.adapter = fragmentAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The login flag is read fresh on every selection because onResume and other code
                // can change it between selections.
                val loggedIn = SpHolder.get(
                    AppConfig.getLoginStateKey(),
                    false
                ) as Boolean

                // 满足条件时清空页面记录
                if (loggedIn && AppConfig.shouldClearPages()) {
                    pageHistory.clear()
                    AppConfig.setClearPages(false)
                }

                // 只记录一次
                if (indexOfPage(pageHistory, position) == -1) {
                    pageHistory.add(position)

                    // Only page 0 while logged out goes through the member-benefits chain, which
                    // is the only route to the agreement dialog and SDK startup here.
                    if (position == 0) {
                        if (loggedIn) {
                            initAdPermissionForPage()
                        } else {
                            checkMemberBenefits()
                        }
                    } else {
                        initAdPermissionForPage()
                    }
                }
                // Setting selectedItemId fires the bottom bar listener, and that listener skips
                // setCurrentItem when the pager is already on the target, so the two never call
                // each other in a loop.
                when (position) {
                    0 -> {
                        binding.bottomNav.selectedItemId = R.id.test_1
                        if (BannerAdmin.isOpen()) {
                            binding.mainToolbar.visibility = View.VISIBLE
                            binding.userTab.visibility = View.VISIBLE
                        }
                    }

                    1 -> {
                        binding.bottomNav.selectedItemId = R.id.test_2
                        if (BannerAdmin.isOpen()) {
                            binding.mainToolbar.visibility = View.VISIBLE
                            binding.userTab.visibility = View.GONE
                        }
                    }

                    2 -> {
                        binding.bottomNav.selectedItemId = R.id.test_3
                        if (BannerAdmin.isOpen()) {
                            binding.mainToolbar.visibility = View.VISIBLE
                            binding.userTab.visibility = View.GONE
                        }
                    }
                }
                // Stored so onSaveInstanceState can persist the last selected tab.
                bottomPosition = position
            }
        })
        binding.bottomNav.apply {
            inflateMenu(R.menu.main_bottom_menu)

            // 禁用默认 tint，保证原始彩色图标显示
            itemIconTintList = null

            // 默认显示文字
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
            // Returning true marks the tapped item as selected; an unknown id maps to -1 and
            // returns false, so the bar keeps its previous selection.
            setOnItemSelectedListener { item ->
                val targetPos = when (item.itemId) {
                    R.id.test_1 -> 0
                    R.id.test_2 -> 1
                    R.id.test_3 -> 2
                    else -> -1
                }
                // The jump has no scroll animation; the guard avoids reselecting the page when
                // this listener was triggered by the pager callback itself.
                if (targetPos != -1 && binding.viewPager.currentItem != targetPos)
                    binding.viewPager.setCurrentItem(targetPos, false)
                targetPos != -1
            }
        }
        // An empty adapter has no item 0, so the pager leaves its position unchanged.
        binding.viewPager.currentItem = currentPageIndex
    }

    /**
     * Called only from onRefreshAdInfoEvent with index 0, right after that slot is reset to 0.
     * Once the agreement is accepted, every refresh event therefore loads an interstitial; before
     * that, only currentPageIndex changes.
     */
    private fun updateAdState(newIndex: Int) {
        currentPageIndex = newIndex
        val isAccept = SpHolder.get("is_accept_agreement", false) as Boolean
        if (!isAccept) {
            return
        }
        if (adStateList[newIndex] == 0) {
            adStateList[newIndex] = 1
            loadInterstitialAd()
        }
    }

    /** 返回 value 在 array 中的下标，找不到时返回 -1 */
    fun indexOfPage(array: ArrayList<Int>, value: Int): Int {
        // Linear scan that returns the first match; the history holds at most three positions.
        for (i in 0 until array.size) {
            if (array[i] == value) {
                return i
            }
        }
        return -1
    }

    /**
     * 开关打开时先加载广告，成功后弹出会员权益弹窗；
     * 开关关闭或加载失败时直接检查协议
     */
    private fun checkMemberBenefits() {
        // With the member switch off, the chain goes straight to the agreement check and no dialog
        // appears.
        if (!AppConfig.isMemberOpen()) {
            checkAgreement()
            return
        }

        // Whether this first ad succeeds or fails decides if the benefits dialog is shown at all;
        // on failure the chain goes on to checkAgreement.
        AdLoader.getInstance().load(this, object : AdLoader.Callback {
            override fun onError(error: String) {
                checkAgreement()
            }

            override fun onSuccess() {
                val memberDialog = MemberBenefitsDialog(this@MainActivity)

                // Both branches close the dialog, then load at least one more ad and end in
                // checkAgreement, so the chain continues whichever choice is made.
                memberDialog.setOnClaimListener { isMember ->

                    if (isMember) {
                        memberDialog.dismiss()
                        LoadingUtils.showLoadingDialog(this@MainActivity, "加载中...")
                        // 两个回调只处理先到的那一个
                        var handled = false
                        // The shared handled flag lets only the first of onError and onSuccess
                        // continue, so checkAgreement cannot be reached twice from a single reward
                        // load; the loading dialog is closed in either case.
                        RewardAdLoader.getInstance().load(this@MainActivity, object : RewardAdLoader.Callback {
                                override fun onError(error: String) {
                                    LoadingUtils.closeDialog()
                                    if (handled) return
                                    handled = true
                                    // After a failed reward ad, one more ad is loaded and
                                    // checkAgreement runs whatever the result.
                                    AdLoader.getInstance().load(this@MainActivity, object : AdLoader.Callback {
                                            override fun onError(error: String) {
                                                checkAgreement()
                                            }

                                            override fun onSuccess() {
                                                checkAgreement()
                                            }
                                        }
                                    )
                                }

                                override fun onSuccess() {
                                    LoadingUtils.closeDialog()
                                    if (handled) return
                                    handled = true
                                    // Same continuation as the error path: one extra ad, then
                                    // checkAgreement whatever the result.
                                    AdLoader.getInstance().load(this@MainActivity, object : AdLoader.Callback {
                                            override fun onError(error: String) {
                                                checkAgreement()
                                            }

                                            override fun onSuccess() {
                                                checkAgreement()
                                            }
                                        }
                                    )
                                }
                            }
                        )
                    } else {
                        memberDialog.dismiss()
                        // Declining skips the reward ad and goes on after a single ad load.
                        AdLoader.getInstance()
                            .load(this@MainActivity, object : AdLoader.Callback {
                                    override fun onError(error: String) {
                                        checkAgreement()
                                    }

                                    override fun onSuccess() {
                                        checkAgreement()
                                    }
                                }
                            )
                    }
                }
                // The dialog is shown only after the first ad has loaded successfully.
                memberDialog.show(supportFragmentManager, "memberBenefits")
            }
        })
    }

    /** 用户同意协议后再初始化 UM + OAID，并处理黑名单/广告类型 */
    private fun checkAgreement() {
        // The same flag gates updateAdState, so no interstitial loads before the user accepts.
        val isAccept = SpHolder.get(
            "is_accept_agreement",
            false
        ) as Boolean
        if (!isAccept) {
            // The accept listener is set again before each show, and nothing happens while the
            // dialog is already visible.
            if (agreementDialog != null) {
                if (agreementDialog?.isShowing() != true) {
                    agreementDialog?.setOnAcceptListener {
                        SpHolder.put("is_accept_agreement", true)
                        agreementDialog?.dismiss()
                        // The flag is saved before initSdks, so later calls to checkAgreement go
                        // straight to initSdks without showing the dialog.
                        initSdks()
                    }
                    agreementDialog?.show(supportFragmentManager, "agreement")
                }
            } else {
                agreementDialog = AgreementDialog(this)
                agreementDialog!!.setOnAcceptListener {
                    SpHolder.put("is_accept_agreement", true)
                    agreementDialog?.dismiss()
                    initSdks()
                }
                agreementDialog?.show(supportFragmentManager, "agreement")
            }
        } else {
            // When the agreement is already accepted, SDK startup runs every time this chain
            // reaches checkAgreement.
            initSdks()
        }
    }

    /**
     * 初始化友盟并获取 OAID
     */
    private fun initSdks() {
        // The UMConfigure statistics SDK is started only when the member switch is on; OAID
        // retrieval below runs either way.
        if (AppConfig.isMemberOpen()) {
            UMConfigure.init(
                this, AppConfig.getUmengKey(),
                null, UMConfigure.DEVICE_TYPE_PHONE, ""
            )
        }
        // 拿到 OAID 后保存，再进入黑名单流程
        DemoHelper({
            // The OAID is stored in AppConfig and SpHolder before the blacklist step, which sends
            // it with its requests.
            AppConfig.setOaid(it)
            SpHolder.put(
                "is_oaid_data", AppConfig.getOaid()
            )
            checkBlacklistIfAgreed()
        }, "msaoaidsec")
            .getDeviceIds(this, true, false, false)
    }

    /**
     * 服务协议和隐私政策都已同意时做黑名单上报，失败或未同意时做黑名单查询
     */
    private fun checkBlacklistIfAgreed() {
        // Both flags default to false, so a fresh install takes the query path through
        // runBlacklistCheck.
        val isServe = SpHolder.get(
            "is_serve_url",
            false
        ) as Boolean
        val isPrivacy = SpHolder.get(
            "is_privacy_url",
            false
        ) as Boolean
        // The user key defaults to "0" when nothing is stored under AppConfig.getKeyTarget().
        AppConfig.setUserKey(
            SpHolder.get(
                AppConfig.getKeyTarget(),
                "0"
            ) as String
        )
        if (isServe && isPrivacy) {
            // The request runs on the IO dispatcher; runCatching turns network or parsing
            // exceptions into a failed Result instead of letting them end the coroutine.
            launch(Dispatchers.IO) {
                val blackResult = runCatching {
                    getAdApi().addBlacklistCheck(
                        AppConfig.getOaid(), AppConfig.getAndroidId(), AppConfig.getChannel(),
                        AppConfig.getDeviceId()
                    )
                }
                if (blackResult.isSuccess) {
                    val blackData = blackResult.getOrNull()
                    // Only code 200 is applied; a successful call with any other code changes
                    // nothing and does not fall back to runBlacklistCheck.
                    if (blackData?.code == 200) {
                        AppConfig.setBlackStatus(blackData.data.stauts)
                        SpHolder.put("is_black_people", blackData.data.stauts)
                        // After a valid response, the refresh interval is set to 300 seconds and
                        // type "1" is uploaded.
                        AppConfig.setAdRefreshSeconds(300)
                        uploadType("1")
                    }
                }
                // Only a thrown exception falls back to the query endpoint.
                if (blackResult.isFailure) runBlacklistCheck()

            }
        } else {
            runBlacklistCheck()
        }
    }

    /** 黑名单检测 */
    private fun runBlacklistCheck() {
        // The user key is read again here because this method is also reached directly from
        // checkBlacklistIfAgreed's else branch, and as a fallback from inside its coroutine.
        val currentUserKey = SpHolder.get(
            AppConfig.getKeyTarget(),
            "0"
        ) as String
        AppConfig.setUserKey(currentUserKey)

        launch(Dispatchers.IO) {

            val result = runCatching {
                getAdApi().getBlacklistCheck(
                    AppConfig.getOaid(),
                    AppConfig.getAndroidId(),
                    AppConfig.getChannel(),
                    AppConfig.getDeviceId()
                )
            }

            // Same handling as the add path: on code 200, the status is stored in both places, the
            // interval is set to 300 and "1" is uploaded; failures are dropped silently.
            if (result.isSuccess) {
                val resp = result.getOrNull()
                if (resp?.code == 200) {
                    AppConfig.setBlackStatus(resp.data.stauts)
                    SpHolder.put("is_black_people", resp.data.stauts)

                    AppConfig.setAdRefreshSeconds(300)
                    uploadType("1")
                }
            }
        }
    }

    private fun bindClickListeners() {
        // Taps while logged out are ignored; a logged-in tap opens page 2, which syncs the bottom
        // bar through the page callback.
        binding.userTab.setOnClickListener {
            if (UserManager.getInstance().isLogin()) {
                binding.viewPager.currentItem = 2
            }
        }
    }

    /**
     * 页面首次被选中时加载广告
     */
    private fun initAdPermissionForPage() {
        // Both outcomes are ignored, so a failed load leaves no trace and is not retried for that
        // page.
        AdLoader.getInstance().load(this, object : AdLoader.Callback {
            override fun onError(error: String) {
            }

            override fun onSuccess() {
            }
        })
    }

    /**
     * System.getProperty returns null when http.agent is unset, and that value is passed on as is;
     * any request failure is swallowed by runCatching.
     */
    fun uploadType(value: String) {
        val webUA = System.getProperty(
            "http.agent"
        )
        // 上报广告类型
        launch(Dispatchers.IO) {
            runCatching {
                getAdApi().adUploadLog(
                    AppConfig.getOaid(),
                    AppConfig.getAndroidId(),
                    AppConfig.getChannel(),
                    AppConfig.getDeviceId(),
                    value,
                    webUA
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun regEvent() = true

    override fun initDataObserver() {
    }

    /**
     * Only the bottom tab position is saved; all other state, including pageHistory, starts over
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bottom_position", bottomPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is checked before reading because getInt would otherwise return 0.
        savedInstanceState?.let { restoredState ->
            if (restoredState.containsKey("bottom_position")) {
                bottomPosition = restoredState.getInt("bottom_position")
            }
        }
    }

    /**
     * Runs on every resume. When both the stored flag and AppConfig.isLoggedIn() are set and the
     * member switch is on, one ad is loaded, and either outcome clears the login state, so later
     * resumes skip the load until that state is set again.
     */
    override fun onResume() {
        super.onResume()
        resumeChecked = SpHolder.get(
            AppConfig.getLoginStateKey(),
            false
        ) as Boolean
        if (resumeChecked && AppConfig.isLoggedIn()) {
            if (AppConfig.isMemberOpen()) {
                AdLoader.getInstance()
                    .load(this, object : AdLoader.Callback {
                            override fun onError(error: String) {
                                AppConfig.setLoginState(false)
                            }

                            override fun onSuccess() {
                                AppConfig.setLoginState(false)
                            }
                        }
                    )
            }
        }
    }

    /* ------------ 监听登录事件 ------------ */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Refreshes both the merit total from the view model and the header from UserManager after
        // a login.
        loadUserInfo()
        updateUserHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesktopWallpaperClassifyEvent(event: DesktopClassEvent) {
        // event.type is used directly as the page index, so 0 to 2 map to the three pages.
        binding.viewPager.setCurrentItem(event.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreewallpaperClassifyEvent(event: FreewallpaperClassifyEvent) {
        // Always opens page 1, whatever the event carries.
        binding.viewPager.setCurrentItem(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAdInfoEvent(event: RefreshAdInfoEvent) {
        // 把“首页”重新标记成未弹广告
        adStateList[0] = 0
        // Because slot 0 was just reset, this loads an interstitial whenever the agreement is
        // accepted, even if the home page already showed one.
        updateAdState(0)
        // The total comes from event.type here, not from the view model.
        binding.meritText.text = "总功德: ${event.type}"
    }

    override fun onBackPressed() {
        // elapsedRealtime counts from boot and ignores wall-clock changes. Example: presses at
        // 10000 and 11500 ms differ by 1500, which is not over 2000, so the activity finishes; a
        // second press at 12500 would only show the toast again.
        val now = SystemClock.elapsedRealtime()
        if (now - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出应用")
            lastBackPressTime = now
        } else {
            finish()
        }
    }
}
