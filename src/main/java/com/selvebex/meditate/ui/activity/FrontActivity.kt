package com.selvebex.meditate.ui.activity

/** The main screen that the splash opens. */
typealias FrontActivity = com.selvebex.meditate.ui.main.MainActivity
