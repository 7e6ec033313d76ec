// Part of the stand-in backend server (see StandInServer): the endpoints of the appointments screens.
package com.lanvebex.standin;

final class StandInAppointments {

    private StandInAppointments() {
    }

    static void register(StandInServer server) {
    }
}
