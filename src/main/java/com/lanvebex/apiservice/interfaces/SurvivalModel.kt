/*
 * Vital-sign readings: pulse and breathing are integers, and the other measurements are strings.
 */
package com.lanvebex.apiservice.interfaces

interface SurvivalModel {
    val bloodPressure: String
    val pulse: Int
    val temperature: String
    val breathing: Int
    val height: String
    val weight: String
}
