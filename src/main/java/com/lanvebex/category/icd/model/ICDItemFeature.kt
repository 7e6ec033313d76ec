/*
 * Data class pairing an ICDItemType with a title, so equality and hashing use both fields.
 */
package com.lanvebex.category.icd.model

import com.lanvebex.category.icd.constant.ICDItemType

data class ICDItemFeature(
    var id: ICDItemType,
    var title: String = ""
)
