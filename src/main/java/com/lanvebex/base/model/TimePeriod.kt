package com.lanvebex.base.model

/**
 * Sealed root of the period classes; all direct subclasses sit in this package, so a when over
 * them can be exhaustive.
 */
sealed class TimePeriod(var title: String)
