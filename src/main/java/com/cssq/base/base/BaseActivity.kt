/*
 * Base screen that inflates getLayoutId, then builds the binding from type argument 1 and the view
 * model from type argument 0 by reflection. Only after both exist does it call initView and
 * initDataObserver, so both can use them. regEvent gates EventBus registration in onCreate and its
 * removal in onDestroy.
 */
package com.cssq.base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VM : BaseViewModel<*>, B : Any> : AppCompatActivity(), CoroutineScope by MainScope() {
    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun regEvent() = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(getLayoutId(), null)
        setContentView(root)
        binding = bindView(typeArgument(this, BaseActivity::class.java, 1), root)
        viewModel = ViewModelProvider(this).get(typeArgument(this, BaseActivity::class.java, 0) as Class<VM>)
        if (regEvent()) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        // Cancels the MainScope this screen delegates to, which stops coroutines launched in it.
        cancel()
        super.onDestroy()
    }
}
