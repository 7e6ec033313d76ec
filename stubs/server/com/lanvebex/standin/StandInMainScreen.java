// Part of the stand-in backend server (see StandInServer): the endpoints of the main screen screens.
package com.lanvebex.standin;

final class StandInMainScreen {

    private StandInMainScreen() {
    }

    static void register(StandInServer server) {
    }
}
