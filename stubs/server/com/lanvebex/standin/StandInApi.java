// Part of the stand-in backend server (see StandInServer): the endpoints and how each answer is
// computed from the server's state.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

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

    // ---- helpers the parts share ----

    /** The local midnight that starts the day of [epochSecond], in epoch seconds. */
    static long startOfDay(long epochSecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epochSecond * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /** The start of the day [days] days before today (a negative number: after today), in epoch seconds. */
    static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(System.currentTimeMillis() / 1000) * 1000);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis() / 1000;
    }

    static final long DAY = 86_400L;

    /** The days of a report period (seconds): from [from], one a day up to and including the day [to] falls in. */
    static int periodDays(long from, long to) {
        return to < from ? 0 : (int) ((to - from) / DAY) + 1;
    }

    /** Whether a time falls in the report period of [from] and [to]: its whole days (periodDays). */
    static boolean inPeriod(long at, long from, long to) {
        return at >= from && at < from + periodDays(from, to) * DAY;
    }

    /**
     * Dates the seed entries given as "days_ago" (and "at_minute"): current_day_time becomes the start
     * of that day and created_at the time, no later than now (the seed holds past events).
     */
    static void dateEntries(JsonArray entries) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.has("days_ago")) continue;
            long day = daysAgo(entry.get("days_ago").getAsInt());
            entry.addProperty("current_day_time", day);
            entry.addProperty("created_at", Math.min(now, day + 60 * (entry.has("at_minute") ? entry.get("at_minute").getAsLong() : 0)));
        }
    }

    /**
     * Page p (from 1) of n rows, p and n read from the request's [pageKey] and [sizeKey]; a missing
     * n is [defaultSize], and n below 1 puts all the rows on one page.
     */
    static JsonArray page(List<JsonObject> rows, StandInServer.Request request, String pageKey, String sizeKey, int defaultSize) {
        int p = Math.max(1, intQuery(request, pageKey, 1));
        int n = intQuery(request, sizeKey, defaultSize);
        if (n < 1) n = Math.max(1, rows.size());
        JsonArray shown = new JsonArray();
        for (long i = (long) (p - 1) * n; i < Math.min(rows.size(), (long) p * n); i++) shown.add(rows.get((int) i));
        return shown;
    }

    private static int intQuery(StandInServer.Request request, String key, int fallback) {
        try {
            return Integer.parseInt(request.query.getOrDefault(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The number after [prefix] in the [key] of the entries, one more than the largest ("rec-2" gives 3 for "rec-"). */
    static int nextNumber(JsonArray entries, String key, String prefix) {
        int max = 0;
        for (JsonElement element : entries) {
            String value = StandInAccounts.str(element.getAsJsonObject(), key);
            if (value.startsWith(prefix) && value.length() > prefix.length() && value.substring(prefix.length()).matches("[0-9]+")) {
                max = Math.max(max, Integer.parseInt(value.substring(prefix.length())));
            }
        }
        return max + 1;
    }
}
