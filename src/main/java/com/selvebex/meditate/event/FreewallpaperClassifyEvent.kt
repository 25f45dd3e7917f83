package com.selvebex.meditate.event

/** Asks the main screen to show the breathe page. */
class FreewallpaperClassifyEvent
