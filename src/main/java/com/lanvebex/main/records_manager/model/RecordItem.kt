/*
 * Mutable holder for one patient's display fields, with gender as an Int.
 */
package com.lanvebex.main.records_manager.model

class RecordItem(
    var avatar: String,
    var name: String,
    var birthday: String,
    var medicalCode: String,
    var gender: Int,
    var phonenumber: String
)
