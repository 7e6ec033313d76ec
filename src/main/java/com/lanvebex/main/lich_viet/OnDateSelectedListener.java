/*
 * Callback receiving a chosen date's day, month, year and a niceDay value.
 */
package com.lanvebex.main.lich_viet;

public interface OnDateSelectedListener{
        void onDateSelected(int day, int month, int year, int niceDay);
    }
