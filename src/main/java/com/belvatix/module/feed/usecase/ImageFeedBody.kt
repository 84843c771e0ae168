/*
 * Builds the POST body for an image feed from the location entries, the text, the visibility,
 * topic data taken from the text, and one file field per image path.
 */
package com.belvatix.module.feed.usecase

import com.drake.net.request.BodyRequest
import com.belvatix.api.feed.TopicSpanHelper
import java.io.File

internal class ImageFeedBody(
    private val locationMap: Map<String, String>,
    private val content: String,
    private val visible: Int,
    private val images: List<String>
) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        locationMap.forEach { (key, value) -> post.param(key, value) }
        post.param("content", content)
        post.param("visible", visible)
        post.param("topic", TopicSpanHelper.getAllTopicsJson(content))
        // Field names follow list order. For example, three paths give img_0, img_1 and img_2.
        images.forEachIndexed { index, image -> post.param("img_$index", File(image)) }
    }
}
