/*
 * Builds a home screen fragment that sends taps on its entry views to other activities, plays an
 * intro Lottie animation followed by a looping one, and shows one feed ad. initView reads the type
 * argument, creates a main-thread handler, wires the clicks and starts the intro. When the intro
 * reaches its last frame, the update listener posts message 1 to the handler, which starts the
 * endless loop. lazyLoadData asks for one ad sized to the screen width by 200dp, keeps the
 * returned list and shows its first item; onDestroy passes that list to the loader to release.
 */
package com.selvebex.meditate.ui.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.os.Handler
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.selvebex.meditate.databinding.FragmentMainBinding
import com.selvebex.meditate.ui.activity.AnwserOfBookActivity
import com.selvebex.meditate.ui.activity.PersonActivity
import com.selvebex.meditate.ui.activity.SeaActivity
import com.selvebex.meditate.ui.activity.TestListActivity
import com.selvebex.meditate.ui.activity.WoodenFishActivity
import com.selvebex.meditate.ui.activity.WoodenFishActivity.CommonTabVPEnum
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.szfr.cxmy.R
import unnamed.AdGate
import unnamed.AdLoader
import unnamed.AppInfoHolder
import unnamed.BarConfig
import unnamed.DisplayUtils
import unnamed.singleClick

class MainFragment  : BaseLazyFragment<BaseViewModel<*>,FragmentMainBinding>() {
    companion object {
        /**
         * Stores the type under "TYPE_KEY", the same key initView reads back with a default of -1.
         */
        fun newInstance(type:Int): MainFragment {
            val fragment = MainFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_KEY",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Goes through the ad gate first; whichever callback comes first opens the tab once.
    private fun openWoodenFish(tab: CommonTabVPEnum) {
        var done = false
        AdGate.getInstance().checkAndRun(requireActivity(), object : AdGate.Callback {
            override fun onSuccess() {
                if (done) return
                done = true
                // Success and error lead to the same call with both flags false, so the gate only
                // decides when the tab opens, not whether it opens.
                WoodenFishActivity.startActivity(
                    requireActivity(), tab, false, false)
            }
            override fun onError(error: String) {
                if (done) return
                done = true
                WoodenFishActivity.startActivity(
                    requireActivity(), tab, false, false)
            }
        })
    }

    private var handler: Handler?=null
    private var adList: MutableList<TTFeedAd>?=null
    /**
     * Stays -1 when the fragment has no arguments or the bundle lacks "TYPE_KEY".
     */
    private var type=-1
    private var adLoadCount = 1
    /**
     * Set once the intro's final frame is seen, so message 1 is sent only once even if the
     * listener reports a fraction of 1f more than once.
     */
    private var animationFinished = false
    private fun initClickEvent() {
        mDataBinding.homeBeadsLv.singleClick {
            WoodenFishActivity.startActivity(requireActivity(), CommonTabVPEnum.BEADS)
        }
        mDataBinding.homeFishLv.singleClick {
            WoodenFishActivity.startActivity(requireActivity(), CommonTabVPEnum.WOODENFISH)
        }
        mDataBinding.fragrantCl.singleClick {
            WoodenFishActivity.startActivity(requireActivity(), CommonTabVPEnum.FRAGRANT)
        }
        mDataBinding.llTest.singleClick {
            startActivity(Intent(requireContext(), TestListActivity::class.java))
        }
        mDataBinding.llAnswer.singleClick {
            startActivity(Intent(requireContext(), AnwserOfBookActivity::class.java))
        }

        mDataBinding.cryCl.singleClick { openWoodenFish(CommonTabVPEnum.CRY) }
        mDataBinding.catCl.singleClick { openWoodenFish(CommonTabVPEnum.CAT) }
        mDataBinding.happyCl.singleClick { openWoodenFish(CommonTabVPEnum.HAPPY) }
        mDataBinding.llMBTI.singleClick {
            startActivity(Intent(requireContext(), PersonActivity::class.java))
        }
        // The sea entry is hidden on channel "004"
        mDataBinding.llWenhai.visibility = if (AppInfoHolder.getChannel() != "004") View.VISIBLE else View.GONE
        // On channel "004" no click listener is attached, so the hidden view has no action either.
        if(AppInfoHolder.getChannel() != "004"){
            mDataBinding.llWenhai.singleClick {
                startActivity(Intent(requireContext(), SeaActivity::class.java))
            }
        }



    }
 private var adLoader:AdLoader=AdLoader()
    private fun setupLottieListener() {

        mDataBinding.lottieMain.playAnimation()
        mDataBinding.lottieMain.addAnimatorUpdateListener { animation ->
            if (animation.animatedFraction == 1f && !animationFinished) {
                animationFinished = true
                // initView creates the handler before it calls this setup, so the handler is not
                // null by the time the animation can finish.
                handler?.sendEmptyMessage(1)
            }
        }
    }

    fun getAdLoader(): AdLoader {
        return adLoader
    }

    private fun playLottieLoop() {
        // The check keeps a second message 1 from restarting a loop that is already running.
        if (!mDataBinding.lottieLoop.isAnimating) {
            mDataBinding.lottieLoop.repeatCount = ValueAnimator.INFINITE
            mDataBinding.lottieLoop.playAnimation()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main
    override fun initDataObserver() {

    }

    override fun initView() {
       if(arguments!=null){
           type = requireArguments().getInt("TYPE_KEY",-1)
       }
       // Returning false lets the Handler's own handleMessage run after this callback. Only what
       // == 1 does anything here.
       handler= Handler(requireContext().mainLooper, Handler.Callback(){ msg ->
           if (msg.what == 1) {
               playLottieLoop()
           }
           false
       })
        initClickEvent()
        setupLottieListener()

    }

    override fun lazyLoadData() {
        adLoader.loadAds(DisplayUtils.getScreenWidth(requireActivity()),
            DisplayUtils.dpToPx(requireContext(),200f),1,requireActivity(),object :
                AdLoader.AdLoadListener{
                override fun onSuccess(adlist: MutableList<TTFeedAd>?) {
                    // With a null or empty list nothing is shown and adList stays null.
                    if(adlist!=null && adlist.size>0){
                        setAdList(adlist)
                        // Only the first ad is shown, which matches the request for a single ad.
                        getAdLoader().showFeedAd(adlist.get(0), mDataBinding.adContainer, requireActivity(), object :
                            AdLoader.AdShowListener{})

                    }
                }

                override fun onError(errorMessage: String?) {
                    Log.e("MainFragment", "error--$errorMessage")
                }

            })
    }
    fun setAdList(adlist:MutableList<TTFeedAd>){
        this.adList=adlist
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receives null when no ad was ever loaded, for example if lazyLoadData failed or never
        // ran.
        adLoader.release(adList)
    }

    override fun onResume() {
        super.onResume()
        // Light status bar icons are applied on every resume, but only while immersion is enabled.
        if(BarConfig.isImmersionEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
    }

    override fun regEvent(): Boolean {
        return false
    }



}
