/*
 * Declares eight ICD item types as plain constants with no data.
 */
package com.lanvebex.category.icd.constant

enum class ICDItemType {
    ICD01,
    ICD02,
    ICD03,
    ICD04,
    ICD05,
    ICD06,
    ICD07,
    ICD08
}
