/*
 * Pairs an ICDItemType key with a title and an optional description that defaults to empty.
 */
package com.lanvebex.category.icd.model

import com.lanvebex.category.icd.constant.ICDItemType

class ICDInfoItemFeature(
    var idICD: ICDItemType,
    var title: String,
    var description: String = ""
)
