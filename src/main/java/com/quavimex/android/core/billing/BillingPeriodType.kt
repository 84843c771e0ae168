package com.quavimex.android.core.billing

/**
 * value must equal the billingPeriod string exactly, because the billingPeriodType lookup compares
 * them and throws on no match.
 */
enum class BillingPeriodType(val value: String) {
    /**
     * Represents the weekly billing period.
     */
    P1W("P1W"),

    /**
     * Represents the four-weekly billing period.
     */
    P4W("P4W"),

    /**
     * Represents the monthly billing period.
     */
    P1M("P1M"),

    /**
     * Represents the 3-monthly billing period.
     */
    P3M("P3M"),

    /**
     * Represents the 6-monthly billing period.
     */
    P6M("P6M"),

    /**
     * Represents the annual billing period.
     */
    P1Y("P1Y"),
}
