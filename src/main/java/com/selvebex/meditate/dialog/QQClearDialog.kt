/*
 * DialogFragment base that inflates the layout id given to its constructor and passes the root to
 * onBindView before returning it. A layoutId of 0, as from the no-argument constructor, produces
 * no view. isShowing is false while no dialog exists.
 */
package com.selvebex.meditate.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog that shows [layoutId] and lets the subclass bind it in [onBindView]. */
open class QQClearDialog() : DialogFragment() {
    private var layoutId = 0

    constructor(layoutId: Int) : this() {
        this.layoutId = layoutId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId == 0) null else inflater.inflate(layoutId, container, false).also { onBindView(it) }

    open fun onBindView(viewLayout: View) {}

    fun isShowing() = dialog?.isShowing == true
}
