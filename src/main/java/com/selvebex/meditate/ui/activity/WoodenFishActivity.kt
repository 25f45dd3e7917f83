/*
 * Tap screen for one item named by the tab extra: it shows the item's picture and the stored merit
 * total. Each tap adds one merit through WoodenFishViewModel.addMerit, redraws the label and posts
 * RefreshAdInfoEvent with the new total on EventBus. A single stored total is shared by all items,
 * so every tab counts into it.
 */
package com.selvebex.meditate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvebex.meditate.bean.RefreshAdInfoEvent
import com.selvebex.meditate.ui.viewmodel.WoodenFishViewModel
import com.szfr.cxmy.R
import org.greenrobot.eventbus.EventBus

/** Shows one item; each tap on it adds a merit to the stored total. */
class WoodenFishActivity : AppCompatActivity() {
    /**
     * Label and picture for each item; the tab extra carries the constant's name.
     */
    enum class CommonTabVPEnum(val title: String, val image: Int) {
        BEADS("盘佛珠", R.mipmap.ic_beads),
        WOODENFISH("敲木鱼", R.mipmap.ic_woodenfish),
        FRAGRANT("上香", R.mipmap.ic_fragrant),
        CRY("哭泣", R.mipmap.ic_cry),
        CAT("撸猫", R.mipmap.ic_cat),
        HAPPY("开心", R.mipmap.ic_happy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to WOODENFISH; an unknown name makes valueOf throw.
        val tab = CommonTabVPEnum.valueOf(intent.getStringExtra("tab") ?: CommonTabVPEnum.WOODENFISH.name)
        showPage(tab.title, R.layout.activity_wooden_fish)
        val merit = findViewById<TextView>(R.id.tv_merit)
        merit.text = "总功德: ${WoodenFishViewModel.meritTotal()}"
        findViewById<ImageView>(R.id.iv_item).apply {
            setImageResource(tab.image)
            setOnClickListener {
                val total = WoodenFishViewModel.addMerit()
                merit.text = "总功德: $total"
                EventBus.getDefault().post(RefreshAdInfoEvent(total))
            }
        }
    }

    companion object {
        fun startActivity(activity: Activity, tab: CommonTabVPEnum, flag1: Boolean = false, flag2: Boolean = false) {
            activity.startActivity(Intent(activity, WoodenFishActivity::class.java).putExtra("tab", tab.name))
        }
    }
}
