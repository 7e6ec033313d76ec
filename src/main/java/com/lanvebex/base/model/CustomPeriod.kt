package com.lanvebex.base.model

/**
 * A TimePeriod subclass that holds mutable start and end Long bounds alongside its title.
 */
class CustomPeriod(
    title: String,
    var start: Long,
    var end: Long
) : TimePeriod(
    title
)
