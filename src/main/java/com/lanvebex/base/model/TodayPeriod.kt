package com.lanvebex.base.model

/**
 * A TimePeriod subclass that, like AllNextPeriod, carries only its title.
 */
class TodayPeriod(title: String) : TimePeriod(title)
