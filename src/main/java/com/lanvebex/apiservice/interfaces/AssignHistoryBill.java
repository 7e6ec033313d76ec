/*
 * Getters that each bill item type implements, so callers read code, price, quantities, room and
 * payment state the same way.
 */
package com.lanvebex.apiservice.interfaces;

import com.lanvebex.apiservice.model.main.response.AssignHistory;

import java.util.ArrayList;

public interface AssignHistoryBill {
    String getCode();
    String getName();
    long getPrice();
    String getType();
    int getQuantity();
    int getCancelledQuantity();
    String getId();
    String getAppointingRoom();
    int getPaymentState();
    /**
     * Unless overridden, the booking code is empty and each sub-service call returns a new empty
     * list.
     */
    default String getBookingCode() {
        return "";
    }
    default ArrayList<AssignHistory.SubService> getSubServices() {
        return new ArrayList<>();
    }
}
