package com.selvebex.meditate.event

/** Posted when the user signs in or out. */
class LoginEvent
