/*
 * Pairs a reason text with its integer id.
 */
package com.belvatix.module.account.model

data class DeleteReasonsModel(
    val reason: String,
    val id: Int
)
