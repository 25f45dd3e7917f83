/*
 * ViewPager2 adapter over pages added by the caller, each with a stable id. getItemId and
 * containsItem let the pager match pages by that id.
 */
package com.selvebex.meditate.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = mutableListOf<Fragment>()
    private val itemIds = mutableListOf<Long>()

    fun addFragment(fragment: Fragment, position: Int, itemId: Long) {
        // Both lists insert at the same position, so index i in each belongs to the same page.
        fragments.add(position, fragment)
        itemIds.add(position, itemId)
    }

    override fun getItemCount() = fragments.size
    override fun createFragment(position: Int) = fragments[position]
    override fun getItemId(position: Int) = itemIds[position]
    override fun containsItem(itemId: Long) = itemId in itemIds
}
