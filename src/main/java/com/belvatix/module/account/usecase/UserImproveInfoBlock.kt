/*
 * An empty request block, which adds no parameters when applied.
 */
package com.belvatix.module.account.usecase

import com.drake.net.request.BodyRequest

private val userImproveInfoBlock: BodyRequest.() -> Unit = {
}
