/*
 * A TimePeriod subclass that carries only its title, with no date bounds.
 */
package com.lanvebex.base.model

class AllNextPeriod(title: String) : TimePeriod(title)
