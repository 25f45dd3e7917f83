/*
 * Hosts the breathing-training screen: tapping a training tile or its info entries opens the
 * matching activity. The eight training tiles go through startTraining, which shows an ad first
 * and opens TrainingActivity from whichever ad callback arrives first. Each resume re-applies the
 * immersive status bar when that setting is on and reloads the home statistics through the view
 * model. The lazy load requests one feed ad for adContainer and keeps the returned list in feedAds
 * so onDestroy can release it.
 */
package com.selvebex.meditate.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.selvebex.meditate.databinding.FragmentBreatherBinding
import com.selvebex.meditate.ui.activity.TrainingActivity
import com.selvebex.meditate.ui.activity.TrainingBenefitsActivity
import com.selvebex.meditate.ui.activity.TrainingQuestionsActivity
import com.selvebex.meditate.ui.activity.TrainingRecordActivity
import com.selvebex.meditate.ui.viewmodel.BreathViewModel
import com.cssq.base.base.BaseLazyFragment
import com.gyf.immersionbar.ImmersionBar
import com.szfr.cxmy.R

import unnamed.AdLoader
import unnamed.AdManager
import unnamed.AppSettings
import unnamed.DisplayUtils
import unnamed.DurationFormatter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class BreatheFragment : BaseLazyFragment<BreathViewModel, FragmentBreatherBinding>() , OnLoadMoreListener,
    OnRefreshListener{
    /**
     * Holds the TYPE_KEY argument read in initView, and stays -1 when no arguments were supplied.
     */
    private var type = -1
    /**
     * Starts at 1 and is raised by one on each load-more event.
     */
    private var page =1;
    /**
     * Assigned only when a feed-ad load returns a non-empty list, so it is still null at onDestroy
     * if loading failed or returned nothing.
     */
    var feedAds: List<TTFeedAd>?=null

    companion object {
        /**
         * Stores type under "TYPE_KEY", the same key initView reads, so the two must stay in sync.
         */
        fun newInstance(type: Int): BreatheFragment {
            val fragment = BreatheFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_KEY", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_breather

    override fun regEvent() = false

    /**
     * Reads the argument before wiring the clicks; if the key is absent, getInt falls back to -1.
     */
    override fun initView() {
        if (arguments != null) {
            type = requireArguments().getInt("TYPE_KEY", -1)
        }
        initClickEvent()
    }
    /**
     * Benefits and questions each have two views that open the same activity. Every training tile
     * passes an enum value and a Chinese label to startTraining.
     */
    private fun initClickEvent() {
        binding.benefitsButton.setOnClickListener {  onBenefitsButtonClicked(it) }
        binding.benefits.setOnClickListener { onBenefitsClicked(it) }
        binding.questions.setOnClickListener { onQuestionsClicked(it) }
        binding.questionsButton.setOnClickListener { onQuestionsButtonClicked(it) }
        binding.clearMind.setOnClickListener { onClearMindClicked(it) }
        binding.relax.setOnClickListener { onRelaxClicked(it) }
        binding.calm.setOnClickListener { onCalmClicked(it) }
        binding.energy.setOnClickListener { onEnergyClicked(it) }
        binding.harmonious.setOnClickListener { onHarmoniousClicked(it) }
        binding.decompression.setOnClickListener { onDecompressionClicked(it) }
        binding.reduceAppetite.setOnClickListener { onReduceAppetiteClicked(it) }
        binding.quitSmoking.setOnClickListener { onQuitSmokingClicked(it) }
        binding.record.setOnClickListener { onRecordClicked(it) }
    }


    /**
     * 进入呼吸训练收益描述页面
     */
    private fun onBenefitsButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(requireContext(), TrainingBenefitsActivity::class.java))
    }
    /**
     * 进入呼吸训练收益描述页面
     */
    private fun onBenefitsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(requireContext(), TrainingBenefitsActivity::class.java))
    }

    /**
     * 进入呼吸训练问题描述页面
     */
    private fun onQuestionsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(requireContext(), TrainingQuestionsActivity::class.java))
    }
    /**
     * 进入呼吸训练问题描述页面
     */
    private fun onQuestionsButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(Intent(requireContext(), TrainingQuestionsActivity::class.java))
    }

    /**
     * 进入戒烟训练
     */
    private fun onQuitSmokingClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.QUITSMOKING, "戒烟")
    }

    /**
     * 进入清空心目训练
     */
    private fun onClearMindClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.CLEARMIND, "清空心目")
    }

    /**
     * 进入能量训练
     */
    private fun onEnergyClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.ENERGY, "能量")
    }

    /**
     * 进入平静训练
     */
    private fun onCalmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.CALM, "平静")
    }

    /**
     * 进入放松训练
     */
    private fun onRelaxClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.RELAX, "放松")
    }

    /**
     * 进入和谐训练
     */
    private fun onHarmoniousClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.HARMONIOUS, "和谐")
    }
    /**
     * 进入减食欲训练
     */
    private fun onReduceAppetiteClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.REDUCEAPPETITE, "减食欲")
    }

    /**
     * 减压
     */
    private fun onDecompressionClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startTraining(TrainingActivity.TranTabEnum.DECOMPRESSION, "减压")
    }
    /**
     * 进入选择训练流程
     */
    fun startTraining(
        type: TrainingActivity.TranTabEnum,
        s: String
    ) {

        // 回调可能多次触发，只启动一次训练页面
        var launched = false
        // The error callback also launches the training, so an ad that fails to show never blocks
        // the user. The label s is forwarded unchanged to TrainingActivity.
        AdManager.getInstance().showAd(requireActivity(), object : AdManager.AdCallback {
            override fun onSuccess() {
                if (launched) return
                launched = true
                TrainingActivity.startActivity(requireContext(), type, s)
            }

            override fun onError(error: String) {
                if (launched) return
                launched = true
                TrainingActivity.startActivity(requireContext(), type, s)
            }
        })
    }

    private fun onRecordClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        TrainingRecordActivity.startActivity(requireContext())
    }


    /**
     * A null result leaves the previous texts on screen. totalNum is shown as the bare formatted
     * value, dayNum gets a "分钟" suffix and dayCount gets a "天" suffix.
     */
    private fun loadHomeData() {
        viewModel.fetchHomeData { data ->
            data?.let { homeData ->
                binding.apply {
                    tvTotalNum.text = DurationFormatter.format(homeData.totalNum).toString()
                    tvDayNum.text = "${DurationFormatter.format(homeData.dayNum)}分钟"
                    tvDayCount.text = "${homeData.dayCount}天"
                }
            }
        }
    }

    override fun initDataObserver() {
    }

    /**
     * A single loader per fragment is used for loading, showing and releasing, so release in
     * onDestroy refers to the same instance.
     */
    var adLoader = AdLoader()

    /**
     * Requests one ad that is as wide as the screen and 200 dp high, converted to pixels. For
     * example, at a density of 3 the height is 600 px.
     */
    override fun lazyLoadData() {
        val screenWidth = DisplayUtils.getScreenWidth(requireActivity())
        adLoader.loadFeedAds(
            screenWidth,
            DisplayUtils.dp2px(requireContext(), 200f),
            1,
            requireActivity(),
            object : AdLoader.FeedAdCallback {
                override fun onSuccess(ads: List<TTFeedAd>?) {
                    // A null or empty list leaves feedAds unchanged and the container unfilled;
                    // only the first ad is displayed.
                    if (!ads.isNullOrEmpty()) {
                        feedAds=ads
                        // 显示第一条广告
                        adLoader.showFeedAd(
                            ads[0],
                            binding.adContainer,
                            requireActivity(),
                            object : AdLoader.FeedAdShowListener {

                            }
                        )
                    }
                }

                // Failures are only logged, so adContainer stays empty for this fragment.
                override fun onError(error: String) {
                    Log.e("BreatheFragment", "error--$error")
                }
            }
        )
    }

    /**
     * Passes whatever feedAds holds at this point to release, which is null when no ad ever
     * loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        adLoader.release(feedAds)
    }


    /**
     * Unlike the ad, which loads lazily once, the statistics reload on every resume, and immersion
     * styling with light status-bar icons is reapplied each time.
     */
    override fun onResume() {
        super.onResume()
        if (AppSettings.isImmersiveEnabled()) {
            ImmersionBar.with(this).titleBar(R.id.tv_title)
                .statusBarDarkFont(false).init()
        }

        loadHomeData()
    }

    /**
     * Only updates the page counter; refreshLayout is not touched here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        page++;

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
