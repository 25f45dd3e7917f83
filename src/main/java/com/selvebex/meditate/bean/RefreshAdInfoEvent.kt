package com.selvebex.meditate.bean

/** Posted when the merit total changes; [type] is the new total. */
class RefreshAdInfoEvent(val type: Int)
