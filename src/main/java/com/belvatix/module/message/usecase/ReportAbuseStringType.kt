package com.belvatix.module.message.usecase

import com.drake.net.reflect.TypeToken

/**
 * 举报
 */
class ReportAbuseStringType : TypeToken<String>()
