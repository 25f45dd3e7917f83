// Stand-in for the scroll picker library (not served): a framework NumberPicker underneath.
package cn.forward.androids.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

open class ScrollPickerView<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun interface OnSelectedListener {
        fun onSelected(view: ScrollPickerView<*>, position: Int)
    }

    val picker = NumberPicker(context).also { addView(it) }
    private var listener: OnSelectedListener? = null

    init {
        picker.setOnValueChangedListener { _, _, position -> listener?.onSelected(this, position) }
    }

    open fun setData(data: List<T>) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(data.size - 1, 0)
        picker.displayedValues = if (data.isEmpty()) null else data.map { it.toString() }.toTypedArray()
    }

    fun setSelectedPosition(position: Int) {
        picker.value = position
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }
}

class StringScrollPicker(context: Context, attrs: AttributeSet?) : ScrollPickerView<CharSequence>(context, attrs)
