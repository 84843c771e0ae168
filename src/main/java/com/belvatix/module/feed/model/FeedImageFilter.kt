/*
 * Pairs a display name with the GPUImage filter it applies.
 */
package com.belvatix.module.feed.model

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FeedImageFilter(val name: String, val filter: GPUImageFilter)
