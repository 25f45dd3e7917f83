/*
 * Base page that builds its binding in onCreateView, then builds its view model in onViewCreated
 * before calling initView and initDataObserver. lazyLoadData runs from the first onResume only,
 * and later resumes skip it. EventBus registration follows regEvent and is undone with the view,
 * not with the fragment.
 */
package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus

/** A page whose [lazyLoadData] runs once, the first time it is shown. */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, B : Any> : Fragment() {
    lateinit var binding: B
    val mDataBinding: B get() = binding
    lateinit var viewModel: VM
    /**
     * A field of the fragment, so it outlives view recreation: a page whose view is rebuilt does
     * not load again.
     */
    private var loaded = false

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    abstract fun lazyLoadData()
    open fun regEvent() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        // Type argument 1 is the binding class, and its constructor receives the inflated root.
        binding = bindView(typeArgument(this, BaseLazyFragment::class.java, 1), root)
        return root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(typeArgument(this, BaseLazyFragment::class.java, 0) as Class<VM>)
        if (regEvent()) EventBus.getDefault().register(this)
        initView()
        initDataObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
