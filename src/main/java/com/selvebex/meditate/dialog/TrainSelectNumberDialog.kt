/*
 * Lets the user pick a whole number from 1 to maxNumber on a scroll picker, either a preparation
 * time in seconds or a breathing cycle count, and reports it to the listener on confirm. The
 * constructor stores the type and the starting number. onBindView sets the labels, fills the
 * picker and wires the buttons. The picker's selection callback keeps selectedNumber current for
 * confirm.
 */
package com.selvebex.meditate.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.forward.androids.views.ScrollPickerView
import cn.forward.androids.views.StringScrollPicker
import com.szfr.cxmy.R

/**
 * 呼吸训练选择数量
 * @param pickerType 准备时间 = 1，呼吸循环次数：其他值
 * @param selectedNumber 当前选中的数量
 * @param maxNumber 最大选择数量
 */
class TrainSelectNumberDialog : QQClearDialog {
    private var pickerType = 1
    private var title = ""
    private var activity: AppCompatActivity? = null
    private var selectedNumber = 0
    private var maxNumber = 0
    constructor() : super()
    constructor(activity: AppCompatActivity, pickerType: Int, selectedNumber: Int, maxNumber: Int)
            : super(R.layout.dialog_train_select_num) {
        this.activity = activity
        this.pickerType = pickerType
        this.selectedNumber = selectedNumber
        this.maxNumber = maxNumber
    }
    private var resultListener: ((Int) -> Unit)? = null
    fun setOnResultListener(listener: (Int) -> Unit) {
        this.resultListener = listener
    }
    override fun onBindView(viewLayout: View) {
        super.onBindView(viewLayout)
        if (activity == null) {
            return
        }
        isCancelable = true
        // A pickerType of 1 gives the preparation-time title, seconds as the unit and the
        // plan-time icon. Any other value gives the cycle-count title, times as the unit and the
        // circulate icon.
        viewLayout.findViewById<TextView>(R.id.tv_title).text = if(pickerType == 1) "准备时间" else "呼吸循环次数"
        viewLayout.findViewById<TextView>(R.id.tv_unit).text = if(pickerType == 1) "秒" else "次"
        val iconRes = if(pickerType == 1) R.mipmap.ic_train_plantime else R.mipmap.ic_train_circulate
        viewLayout.findViewById<ImageView>(R.id.iv_title).setImageResource(iconRes)
        val pickerView = viewLayout.findViewById<StringScrollPicker>(R.id.picker_view)
        val dataList = mutableListOf<String>()
        // The entries are the strings 1 to maxNumber, so list position p holds the number p + 1. A
        // maxNumber of 0 gives an empty list.
        for (i in 1..maxNumber) {
            dataList.add(i.toString())
        }
        pickerView.setData(dataList)
        // This turns the number into a position: selectedNumber 5 selects position 4, which shows
        // 5. onNumberSelected adds the 1 back.
        pickerView.setSelectedPosition(selectedNumber - 1)
        pickerView.setOnSelectedListener(this::onNumberSelected)
        val llBottom = viewLayout.findViewById<View>(R.id.ll_bottom)
        llBottom.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this::onCancelClick)
        llBottom.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this::onConfirmClick)
    }
    private fun onNumberSelected(view: ScrollPickerView<*>, position: Int) {
        selectedNumber = position + 1
    }
    private fun onCancelClick(view: View) {
        dismiss()
    }
    /**
     * If the picker never reports a change, confirm sends the starting selectedNumber unchanged.
     */
    private fun onConfirmClick(view: View) {
        resultListener?.invoke(selectedNumber)
        dismiss()
    }
}
