/*
 * A plain mutable holder of four string values, with no behaviour or validation.
 */
package com.lanvebex.main.search_pharma

class PharmaModel (
    var name: String,
    var uses: String,
    var type: String,
    var using: String
)
