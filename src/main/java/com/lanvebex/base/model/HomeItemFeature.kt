package com.lanvebex.base.model

import com.lanvebex.base.constant.HomeItemType

/**
 * Holds a HomeItemType with a mutable badge count that defaults to zero.
 */
data class HomeItemFeature(
    var itemType: HomeItemType,
    var badge: Int = 0
)
