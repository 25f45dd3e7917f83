// Stand-in for the feedback backend: no server here. Feedback is kept in this process.
package com.selvebex.meditate.net

class FeedbackApi {
    val received = mutableListOf<String>()

    fun submit(content: String): Boolean = received.add(content)
}

private val feedbackApi = FeedbackApi()

fun getFeedbackApi() = feedbackApi
