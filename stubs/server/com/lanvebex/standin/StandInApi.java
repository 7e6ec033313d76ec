// Part of the stand-in backend server (see StandInServer): the endpoints and how each answer is
// computed from the server's state.
package com.lanvebex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StandInApi {

    private StandInApi() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        server.route("GET", "get-all-config", request -> ok(state.getAsJsonObject("config")));
        StandInAccounts.register(server);
        StandInAppointments.register(server);
        StandInReception.register(server);
        StandInPayments.register(server);
        StandInCategory.register(server);
        StandInMainScreen.register(server);
    }

    /** A successful answer: {"status": true, "results": ...}. */
    static StandInServer.Response ok(JsonElement results) {
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        if (results != null) body.add("results", results);
        return new StandInServer.Response(200, body);
    }

    interface UserHandler {
        StandInServer.Response handle(JsonObject user);
    }

    /** Runs [handler] for the user of the request's session; no live session gets a 401. */
    static StandInServer.Response withUser(JsonObject state, StandInServer.Request request, UserHandler handler) {
        JsonObject user = StandInAccounts.sessionUser(state, request);
        return user == null ? error(401, "Unauthorized") : handler.handle(user);
    }

    /** A refusal with status false and no HTTP error (a 401/403 would end the app's session); no message: the app shows its own. */
    static StandInServer.Response refused(String message) {
        JsonObject errors = new JsonObject();
        errors.addProperty("code", "refused");
        if (message != null) errors.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.add("errors", errors);
        return new StandInServer.Response(200, body);
    }

    /** An error answer in the shape the app reads: {"status": false, "errors": {"code", "message"}}. */
    static StandInServer.Response error(int code, String message) {
        JsonObject errors = new JsonObject();
        errors.addProperty("code", code);
        errors.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.addProperty("status", false);
        body.add("errors", errors);
        return new StandInServer.Response(code, body);
    }
}
