package com.lanvebex.base.model

import com.lanvebex.base.constant.CategoryItemType

/**
 * Holds a single mutable CategoryItemType; as a data class, it compares by value.
 */
data class CategoryItemFeature(
    var itemType: CategoryItemType
)
