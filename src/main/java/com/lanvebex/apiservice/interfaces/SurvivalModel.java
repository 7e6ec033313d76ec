/*
 * Six readings; pulse and breathing are ints, the rest strings.
 */
package com.lanvebex.apiservice.interfaces;

public interface SurvivalModel {
    String getBloodPressure();
    int getPulse();
    String getTemperature();
    int getBreathing();
    String getHeight();
    String getWeight();
}
