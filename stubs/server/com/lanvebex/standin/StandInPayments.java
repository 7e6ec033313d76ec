// Part of the stand-in backend server (see StandInServer): the endpoints of the payments screens.
package com.lanvebex.standin;

final class StandInPayments {

    private StandInPayments() {
    }

    static void register(StandInServer server) {
    }
}
