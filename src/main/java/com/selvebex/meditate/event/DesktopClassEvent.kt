package com.selvebex.meditate.event

/** Asks the main screen to show page [type]. */
class DesktopClassEvent(val type: Int)
