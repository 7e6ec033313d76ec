// Part of the stand-in backend server (see StandInServer): the endpoints of the category screens.
package com.lanvebex.standin;

final class StandInCategory {

    private StandInCategory() {
    }

    static void register(StandInServer server) {
    }
}
