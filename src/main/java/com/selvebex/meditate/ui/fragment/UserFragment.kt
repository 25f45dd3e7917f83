/*
 * Builds the user tab: a header that shows login state, nickname and avatar, entries for feedback,
 * user agreement and privacy pages, logout and account cancellation, a feed ad, and saving a
 * bundled image once storage permission is granted. initView reads the arguments, sizes the top
 * spacer to the status bar, creates the three dialogs, then wires the click handlers. The logout
 * and cancellation handlers use those dialogs, so they rely on initView having run. lazyLoadData
 * requests the ad, and onDestroy releases the ads kept from it. onResume redraws the header from
 * UserRepository every time.
 */
package com.selvebex.meditate.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.selvebex.meditate.databinding.FragmentUserBinding
import com.selvebex.meditate.dialog.LoginCancelDialog
import com.selvebex.meditate.dialog.LoginOutDialog
import com.selvebex.meditate.ui.activity.FeedBackActivity
import com.selvebex.meditate.ui.activity.LoginActivity
import com.selvebex.meditate.util.DrawableImageSaver
import com.selvebex.meditate.view.weight.LoadingDialog
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.data.bean.UserBean
import com.cssq.base.view.activity.WebViewActivity
import com.szfr.cxmy.R
import unnamed.AppInfoHolder
import unnamed.ChannelInfo
import unnamed.FeedAdLoader
import unnamed.ImageSaveHelper
import unnamed.PermissionHelper
import unnamed.ScreenUtil
import unnamed.StatusBarHelper
import unnamed.TextUtil
import unnamed.ToastUtil
import unnamed.UrlConfig
import unnamed.UserRepository

/**
 * 该界面为app的[我的]界面。
 */
class UserFragment : BaseLazyFragment<BaseViewModel<*>, FragmentUserBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }
    /**
     * Loads, shows and releases the same ads, so one loader is kept for the fragment's whole life.
     */
    val adLoader = FeedAdLoader()
    /**
     * Read once, when the fragment is constructed; initView applies it as the top spacer's height.
     */
    private val statusBarHeight = StatusBarHelper.statusBarHeight()
    /**
     * Holds the TYPE_KEY argument, and stays -1 when no arguments were given.
     */
    private var type = -1;
    /**
     * Kept only so onDestroy can release the ads; it stays null if loading never succeeded.
     */
    private var feedAds: List<TTFeedAd>? = null
    private var loginOutDialog: LoginOutDialog? = null
    private var loadingDialog:LoadingDialog? = null
    private var loginCancelDialog:LoginCancelDialog? = null

    companion object {
        /**
         * Stores the type under "TYPE_KEY", the same key initView reads back with a default of -1.
         */
        fun newInstance(type: Int): UserFragment {
            return UserFragment().apply {
                arguments = Bundle().apply {
                    putInt("TYPE_KEY", type)
                }
            }
        }

    }

    override fun initView() {
        arguments?.let {
            type = requireArguments().getInt("TYPE_KEY", -1)
        }
        binding.adContainer.visibility = View.VISIBLE
        // The mine_top view gets the status bar's height, so the content below it starts under the
        // status bar.
        val mineTopView: View = binding.root.findViewById(R.id.mine_top)
        val layoutParams = mineTopView.layoutParams
        layoutParams.height = statusBarHeight // 动态设置高
        mineTopView.layoutParams = layoutParams
        // Each dialog needs an AppCompatActivity; the cast throws if the host activity is of
        // another type.
        loginOutDialog = LoginOutDialog(requireActivity() as AppCompatActivity)
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        loginCancelDialog = LoginCancelDialog(requireActivity() as AppCompatActivity)

        initClickEvent()
    }

    private fun initClickEvent() {
        binding.feedback.setOnClickListener(this::openFeedbackPage) //打开[意见反馈]的界面
        binding.agreement.setOnClickListener(this::openAgreementPage)
        binding.privacy.setOnClickListener(this::openPrivacyPage)
        binding.cancelAccount.setOnClickListener(this::onCancelAccountClick)// 处理用户注销账号的点击。
        binding.logout.setOnClickListener(this::onLogoutClick)
        // The user ID and channel are set only here, not in updateUserInfo, so a later login does
        // not refresh them; a channel name "a" with id 7 shows "渠道号： a-7".
        binding.userId.text = AppInfoHolder.userId().toString() // 显示用户ID
        binding.channel.text = "渠道号： " + ChannelInfo.channelName() + "-" + ChannelInfo.channelId() //显示渠道信息
        binding.saveImage.setOnClickListener(this::onSaveImageClick) // [保存图片]的处理。

    }

    override fun lazyLoadData() {
        // Asks for one ad sized to the full screen width in pixels and 200dp converted to pixels.
        adLoader.loadFeedAd(
            ScreenUtil.screenWidth(requireActivity()), // 实际像素
            ScreenUtil.dp2px(requireContext(), 200f),
            1,
            requireActivity(),
            object  : FeedAdLoader.LoadCallback{
                override fun onError(s: String?) {
                    Log.e("UserFragment", "error--"+ s)
                }

                override fun onSuccess(feedAds: MutableList<TTFeedAd>?) {
                    // Every ad returned is stored for release, but only the first is shown in
                    // adContainer.
                    if (feedAds != null && feedAds.size > 0) {
                        setFeedAds(feedAds)
                        adLoader.showFeedAd(
                            feedAds[0],
                            binding.adContainer,
                            requireActivity(),
                            object :FeedAdLoader.AdClickListener{})
                    }
                }
            }
        )
    }

    override fun initDataObserver() {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases whatever setFeedAds stored, or null if the load never succeeded.
        adLoader.release(feedAds)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from LoginActivity or from a dialog shows the current
        // login state.
        updateUserInfo()
    }
    fun setFeedAds(feedAds: List<TTFeedAd>) {
        this.feedAds = feedAds
    }

    /**
     * 打开[意见反馈]的界面
     */
    private fun openFeedbackPage(view: View) {
        startActivity(Intent(requireContext(), FeedBackActivity::class.java))
    }

    /**
     * 打开[用户协议]的界面
     */
    private fun openAgreementPage(view: View) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", UrlConfig.agreementUrl())
        context?.startActivity(intent)
    }

    /**
     * 打开[隐私协议]的界面
     */
    private fun openPrivacyPage(view: View) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", UrlConfig.privacyUrl())
        context?.startActivity(intent)
    }

    /**
     * 处理[注销账号]的请求。
     */
    private fun onCancelAccountClick(view: View) {
        // The confirm action is set on each click, just before the dialog is shown.
        loginCancelDialog?.setOnConfirmListener {
            loadingDialog?.show()
            // The loading dialog is dismissed whatever the result; on success, updateUserInfo
            // reads the new login type and redraws the header.
            UserRepository.manager().cancelAccount { success ->
                loadingDialog?.dismiss()
                if (success) {
                    updateUserInfo()
                    ToastUtil.show("注销帐号成功")
                } else {
                    ToastUtil.show("注销帐号失败，请检查网络")
                }
            }
        }
        // Shown through parentFragmentManager under the tag "cancel".
        loginCancelDialog?.show(parentFragmentManager, "cancel")
    }

    /**
     * 处理[退出登录]的请求。
     */

    private fun onLogoutClick(view: View) {

        // Follows the same pattern as account cancellation: confirm, loading dialog, repository
        // call, then a redraw on success.
        loginOutDialog?.setOnConfirmListener {
            loadingDialog?.show()
            UserRepository.manager().logout { success ->
                loadingDialog?.dismiss()
                if (success) {
                    updateUserInfo()
                    ToastUtil.show("退出登录成功")
                } else {
                    ToastUtil.show("退出登录失败，请检查网络")
                }
            }
        }

        loginOutDialog?.show(parentFragmentManager, "loginOut")
    }
    /**
     * 打开[登录界面]。
     */
    private fun openLoginPage(view: View) {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }
    /**
     * Used as the login button's handler while loginType is 0.
     */
    private fun onLoginClick(view: View)  = openLoginPage(view)
    /**
     * Bound to the login button while logged in, in place of the earlier login handler, so a tap
     * does nothing.
     */
    private fun onEmptyClick(view: View)  = Unit

    /**
     * 处理微信公众号保存图片
     */
    private fun onSaveImageClick(view: View) {
        // Declared outside both lambdas so the second one can dismiss the dialog that the first
        // one created.
        var progressDialog: Dialog? = null
        // The first block shows a loading dialog and asks for storage permission; the second block
        // dismisses that same dialog.
        ImageSaveHelper.runWithLoading(requireActivity(), {
            progressDialog =
                ImageSaveHelper.showLoading(this@UserFragment.requireActivity())
            // 权限检查
            PermissionHelper.with(this@UserFragment.requireActivity())
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request { allGranted, _, _ ->
                    progressDialog?.dismiss()
                    // Both write and read storage permissions must be granted; if either is
                    // denied, only the toast is shown.
                    if (allGranted) {
                        val saver = DrawableImageSaver(requireContext())
                        // Saves the bundled R.mipmap.ic_wx image, not an image downloaded at run
                        // time.
                        saver.save(R.mipmap.ic_wx) // 从资源图片保存
                    } else {
                        ToastUtil.show("请授予存储权限")
                    }
                }
        }, {
            progressDialog?.dismiss()
        })
    }
    /**
     * 将用户的数据接口传递给视图层。
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfo() {
        // Type 0 is not logged in, 1 loads the avatar but still asks the user to log in, and 2 or
        // 3 count as logged in; any other value matches no branch and leaves the views as they
        // were.
        when (UserRepository.manager().loginType()){
            0 -> {
                // [未登录]
                binding.avatar.setImageResource(R.mipmap.ic_user_not_login)
                binding.nickname.setText("施主，请登录")
                binding.loginButton.setOnClickListener(this::onLoginClick)
                binding.logout.visibility = View.GONE // 隐藏退出按钮
                binding.cancelAccount.visibility = View.GONE // 隐藏注销账号的按钮。
            }
            1->{
                val userBean: UserBean? =UserRepository.manager().userBean()
                // If the avatar fails to load, the not-logged-in image is shown, cropped to a
                // circle like a loaded avatar.
                Glide.with(binding.avatar)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .error(R.mipmap.ic_user_not_login)
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 磁盘缓存
                            .circleCrop()
                    )
                    .load(
                        userBean?.head_img_url
                    )
                    .into(binding.avatar)
                binding.nickname.setText("施主，请登录")
                // Binds openLoginPage directly, which has the same effect as onLoginClick in case
                // 0.
                binding.loginButton.setOnClickListener(this::openLoginPage)
                binding.logout.visibility = View.GONE // 隐藏退出按钮
                binding.cancelAccount.visibility = View.GONE // 隐藏注销账号的按钮。
            }
            2, 3 -> { // 微信登录 和 手机登录的界面逻辑处理
                binding.logout.visibility = View.VISIBLE
                binding.cancelAccount.visibility = View.VISIBLE
                // When userBean is null, the nickname keeps whatever text it showed before.
                val userBean: UserBean? =UserRepository.manager().userBean()
                binding.loginButton.setOnClickListener(this::onEmptyClick)
                if (userBean != null) {
                    if(TextUtils.isEmpty(userBean.nickname)) {
                        // 昵称为空的话。
                         binding.nickname.setText( if( UserRepository.manager().loginType() == 2 ) "微信用户-_-" else "手机用户-_-")
                    }else {
                        // The nickname goes through TextUtil.trimNickname before display, and its
                        // result is converted with toString.
                        binding.nickname.setText(
                            TextUtil.trimNickname(userBean.nickname).toString()
                        )
                    }
                }
                Glide.with(binding.avatar)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .error(R.mipmap.ic_user_not_login)
                            .diskCacheStrategy(DiskCacheStrategy.ALL) // 磁盘缓存
                            .circleCrop()
                    )
                    .load(userBean?.head_img_url)
                    .into(binding.avatar)
            }
        }
    }
}
