// Part of the stand-in backend server (see StandInServer): the endpoints of the reception screens.
package com.lanvebex.standin;

final class StandInReception {

    private StandInReception() {
    }

    static void register(StandInServer server) {
    }
}
