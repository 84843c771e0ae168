/*
 * Builds the POST body for a video feed from the location entries, the text, the visibility and
 * topic data derived from the text. It then adds the video file as video_file and the image file
 * as file.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest
import com.belvatix.api.feed.TopicSpanHelper
import java.io.File

internal class VideoFeedBody(
    private val locationMap: Map<String, String>,
    private val content: String,
    private val visible: Int,
    private val video: String,
    private val image: String
) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        locationMap.forEach { (key, value) -> post.param(key, value) }
        post.param("content", content)
        post.param("visible", visible)
        post.param("topic", TopicSpanHelper.getAllTopicsJson(content))
        post.param("video_file", File(video))
        post.param("file", File(image))
    }
}
