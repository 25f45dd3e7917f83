/*
 * Shows up to three level rows, keeps the tapped row's number in level, and passes that level to
 * the listener when confirm is tapped. The constructor stores the starting level and maxLevel.
 * onBindView hides the rows above maxLevel, marks the starting row, and wires the row and button
 * clicks. Confirm then reports whichever level the last row click wrote.
 */
package com.selvebex.meditate.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.szfr.cxmy.R

/**
 * 呼吸训练选择等级
 * @param level 等级
 */
class TrainLevelDialog : QQClearDialog {
    private var level = 1
    private var subtitle = ""
    private var activity: AppCompatActivity? = null
    /**
     * With this constructor activity stays null, so onBindView returns before any view is looked
     * up or wired.
     */
    constructor() : super()
    constructor(activity: AppCompatActivity, level: Int, maxLevel: Int) : super(R.layout.dialog_train_level) {
        this.activity = activity
        this.level = level
        this.maxLevel = maxLevel
    }
    /**
     * This is the highest level offered. A value of 3 shows all three rows, 2 hides only the
     * advanced row, and any other value hides both upper rows.
     */
    private var maxLevel = 0
    private var levelListener: ((Int) -> Unit)? = null
    fun setOnLevelSelectedListener(listener: (Int) -> Unit) {
        this.levelListener = listener
    }
    override fun onBindView(viewLayout: View) {
        super.onBindView(viewLayout)
        if (activity == null) {
            return
        }
        isCancelable = true
        val ivPrimary = viewLayout.findViewById<ImageView>(R.id.iv_primary)
        val ivIntermediate = viewLayout.findViewById<ImageView>(R.id.iv_intermediate)
        val ivAdvanced = viewLayout.findViewById<ImageView>(R.id.iv_advanced)
        val clPrimary = viewLayout.findViewById<ConstraintLayout>(R.id.cl_primary)
        val clIntermediate = viewLayout.findViewById<ConstraintLayout>(R.id.cl_intermediate)
        val clAdvanced = viewLayout.findViewById<ConstraintLayout>(R.id.cl_advanced)
        val llBottom = viewLayout.findViewById<View>(R.id.ll_bottom)
        llBottom.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this::onCancelClick)
        llBottom.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this::onConfirmClick)
        clAdvanced.visibility = if (maxLevel == 3) View.VISIBLE else View.GONE
        clIntermediate.visibility = if (maxLevel == 2 || maxLevel == 3) View.VISIBLE else View.GONE
        // Only the icon for the starting level is marked selected. A level outside 1 to 3 leaves
        // all three icons unmarked.
        if (level == 1) {
            ivPrimary.isSelected = true
            ivIntermediate.isSelected = false
            ivAdvanced.isSelected = false
        } else if (level == 2) {
            ivPrimary.isSelected = false
            ivIntermediate.isSelected = true
            ivAdvanced.isSelected = false
        } else if (level == 3) {
            ivPrimary.isSelected = false
            ivIntermediate.isSelected = false
            ivAdvanced.isSelected = true
        }
        // Each row click clears the other two icons so that one icon stays selected, then stores
        // its level for confirm to report.
        clPrimary.setOnClickListener {
            ivPrimary.isSelected = true
            ivIntermediate.isSelected = false
            ivAdvanced.isSelected = false
            level = 1
        }
        clIntermediate.setOnClickListener {
            ivPrimary.isSelected = false
            ivIntermediate.isSelected = true
            ivAdvanced.isSelected = false
            level = 2
        }
        clAdvanced.setOnClickListener {
            ivPrimary.isSelected = false
            ivIntermediate.isSelected = false
            ivAdvanced.isSelected = true
            level = 3
        }
    }
    /**
     * Cancel closes without calling the listener, so a level tapped in this dialog is not
     * reported.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }
    private fun onConfirmClick(view: View) {
        levelListener?.invoke(level)
        dismiss()
    }
}
