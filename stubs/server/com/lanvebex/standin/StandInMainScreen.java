// Part of the stand-in backend server (see StandInServer): the endpoints of the main screen screens:
// the home badges, news, the revenue reports, the user's notifications, the devices that receive
// pushes, and the ICD list the app caches at start. Seed: the "mainscreen" key of standin-seed.json;
// the revenue reports are worked out from the payments part's paid receipts.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanvebex.standin.StandInAccounts.sessionUser;
import static com.lanvebex.standin.StandInAccounts.str;
import static com.lanvebex.standin.StandInApi.DAY;
import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.page;
import static com.lanvebex.standin.StandInApi.periodDays;
import static com.lanvebex.standin.StandInApi.withUser;
import static com.lanvebex.standin.StandInApi.ok;

final class StandInMainScreen {

    private StandInMainScreen() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        server.route("GET", "company/count", request -> withUser(state, request, user -> count(state, request, user)));
        server.route("GET", "company/device", request -> withUser(state, request, user -> deviceStatus(state, request)));
        server.route("POST", "company/device", request -> withUser(state, request, user -> addDevice(state, request, user)));
        server.route("POST", "company/device/setup", request -> withUser(state, request, user -> setupDevice(state, request, user)));
        server.route("GET", "report/get-revenue-report", request -> withUser(state, request, user -> revenueByDay(state, request, user)));
        server.route("GET", "report/get-revenue-group-by-patient", request -> withUser(state, request, user -> revenueByPatient(state, request, user)));
        server.route("GET", "report/get-internal-revenue", request -> withUser(state, request, user -> internalRevenue(state, request, user)));
        server.route("GET", "company/notifications", request -> withUser(state, request, user -> notifications(state, request, user)));
        server.route("PUT", "company/notifications/([^/]+)", request -> withUser(state, request, user -> markRead(state, request, user)));
    }

    private static JsonObject data(JsonObject state) {
        return state.getAsJsonObject("mainscreen");
    }

    /** The company the user chose last (company/current), else the one the request names. */
    private static int currentCompany(JsonObject user, StandInServer.Request request) {
        if (user.has("current")) return user.getAsJsonObject("current").get("company_id").getAsInt();
        String header = request.headers.get("company-id");
        return header == null ? -1 : Integer.parseInt(header);
    }

    /** A true "results" answer, as the app's Boolean results read it. */
    private static StandInServer.Response done() {
        JsonObject body = ok(null).body.getAsJsonObject();
        body.addProperty("results", true);
        return new StandInServer.Response(200, body);
    }

    // ---- home badges ----

    /**
     * check-total names the counts wanted: "notification" = the user's unread notifications,
     * "calendar" = the appointments at the current company booked with the user that are still
     * waiting for the doctor's answer (from every seed part's "calendar" list, in the app's
     * appointment shape: fields at the top or under "meta").
     */
    private static StandInServer.Response count(JsonObject state, StandInServer.Request request, JsonObject user) {
        List<String> wanted = Arrays.asList(request.query.getOrDefault("check-total", "").split(","));
        String userName = user.get("user_name").getAsString();
        JsonObject results = new JsonObject();
        if (wanted.contains("notification")) {
            int unread = 0;
            for (JsonElement element : data(state).getAsJsonArray("notifications")) {
                JsonObject notification = element.getAsJsonObject();
                if (userName.equals(str(notification, "user_name")) && !notification.get("read").getAsBoolean()) unread++;
            }
            results.addProperty("total_notification", unread);
        }
        if (wanted.contains("calendar")) {
            int companyId = currentCompany(user, request);
            long now = System.currentTimeMillis() / 1000;
            int pending = 0;
            for (String key : state.keySet()) {
                JsonElement part = state.get(key);
                if (!part.isJsonObject() || !part.getAsJsonObject().has("calendar")) continue;
                for (JsonElement element : part.getAsJsonObject().getAsJsonArray("calendar")) {
                    JsonObject appointment = element.getAsJsonObject();
                    JsonObject meta = appointment.has("meta") ? appointment.getAsJsonObject("meta") : appointment;
                    if (userName.equals(str(meta, "user_name")) && number(meta, "company_id") == companyId
                            && number(meta, "is_verified") == 0 && number(meta, "is_cancelled") == 0
                            && number(appointment, "start") >= now) pending++;
                }
            }
            results.addProperty("total_calendar", pending);
        }
        return ok(results);
    }

    private static long number(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsLong() : 0;
    }

    // ---- news and ICD ----

    // ---- devices that receive pushes ----

    private static JsonObject findDevice(JsonObject state, String token) {
        for (JsonElement element : data(state).getAsJsonArray("devices")) {
            if (token.equals(str(element.getAsJsonObject(), "device_token"))) return element.getAsJsonObject();
        }
        return null;
    }

    /** A device the server has never been told of gets no pushes: its status is false. */
    private static StandInServer.Response deviceStatus(JsonObject state, StandInServer.Request request) {
        String token = request.query.getOrDefault("device_token", "");
        JsonObject device = findDevice(state, token);
        JsonObject results = new JsonObject();
        results.addProperty("device_token", token);
        results.addProperty("status", device != null && device.get("status").getAsBoolean());
        return ok(results);
    }

    /** The signed-in user's device token: pushes go to it (status true) until turned off. */
    private static StandInServer.Response addDevice(JsonObject state, StandInServer.Request request, JsonObject user) {
        String token = str(request.results(), "device_token");
        if (token.isEmpty()) return error(400, "device_token is empty");
        JsonObject device = findDevice(state, token);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_token", token);
            device.addProperty("status", true);
            data(state).getAsJsonArray("devices").add(device);
        }
        device.add("user_name", user.get("user_name"));
        return done();
    }

    private static StandInServer.Response setupDevice(JsonObject state, StandInServer.Request request, JsonObject user) {
        JsonObject results = request.results();
        String token = str(results, "device_token");
        if (token.isEmpty() || !results.has("status")) return error(400, "device_token and status are needed");
        JsonObject device = findDevice(state, token);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("device_token", token);
            data(state).getAsJsonArray("devices").add(device);
        }
        device.add("user_name", user.get("user_name"));
        device.addProperty("status", results.get("status").getAsBoolean());
        return done();
    }

    // ---- revenue reports ----

    /** The paid bills (payments' receipts) at the current company within the period of from and to. */
    private static List<JsonObject> payments(JsonObject state, StandInServer.Request request, JsonObject user) {
        return StandInPayments.paidInPeriod(state, currentCompany(user, request),
                Long.parseLong(request.query.getOrDefault("from", "0")), Long.parseLong(request.query.getOrDefault("to", "0")));
    }

    /**
     * One result: per day of the period its label (dd/MM), revenue (total_price: the list value of
     * the services paid for) and profit (final_price: the amounts paid).
     */
    private static StandInServer.Response revenueByDay(JsonObject state, StandInServer.Request request, JsonObject user) {
        long from = Long.parseLong(request.query.getOrDefault("from", "0"));
        int days = periodDays(from, Long.parseLong(request.query.getOrDefault("to", "0")));
        long[] revenue = new long[days];
        long[] profit = new long[days];
        for (JsonObject payment : payments(state, request, user)) {
            int day = (int) ((payment.get("created_at").getAsLong() - from) / DAY);
            revenue[day] += StandInPayments.listValue(state, payment);
            profit[day] += payment.get("amount").getAsLong();
        }
        JsonArray times = new JsonArray();
        JsonArray totalPrice = new JsonArray();
        JsonArray finalPrice = new JsonArray();
        SimpleDateFormat label = new SimpleDateFormat("dd/MM");
        for (int day = 0; day < days; day++) {
            times.add(label.format(new Date((from + day * DAY) * 1000)));
            totalPrice.add(revenue[day]);
            finalPrice.add(profit[day]);
        }
        JsonObject amounts = new JsonObject();
        amounts.add("final_price", finalPrice);
        amounts.add("total_price", totalPrice);
        JsonObject result = new JsonObject();
        result.add("data_2", amounts);
        result.add("times", times);
        JsonArray results = new JsonArray();
        results.add(result);
        return ok(results);
    }

    /** Page p (from 1) of n: per patient, the number of bills and the amount paid (final_price), biggest first. */
    private static StandInServer.Response revenueByPatient(JsonObject state, StandInServer.Request request, JsonObject user) {
        Map<Integer, JsonObject> byPatient = new LinkedHashMap<>();
        for (JsonObject payment : payments(state, request, user)) {
            JsonObject order = StandInPayments.ordersOf(state, payment).get(0);
            JsonObject row = byPatient.computeIfAbsent(order.get("patient_id").getAsInt(), id -> {
                JsonObject patient = new JsonObject();
                patient.addProperty("patient_id", id);
                patient.add("patient_fullname", order.get("patient_fullname"));
                patient.add("sex", order.get("sex"));
                patient.addProperty("quantity", 0);
                patient.addProperty("final_price", 0L);
                return patient;
            });
            row.addProperty("quantity", row.get("quantity").getAsInt() + 1);
            row.addProperty("final_price", row.get("final_price").getAsLong() + payment.get("amount").getAsLong());
        }
        List<JsonObject> rows = new ArrayList<>(byPatient.values());
        rows.sort((a, b) -> Long.compare(b.get("final_price").getAsLong(), a.get("final_price").getAsLong()));
        return ok(page(rows, request, "p", "n", 20));
    }

    /**
     * The services the user (uid) ordered that were paid in the period, with the quantities and the
     * amounts ordered (ordered price) and used (used price); page p of n of the services, and the sums
     * over all of them.
     */
    private static StandInServer.Response internalRevenue(JsonObject state, StandInServer.Request request, JsonObject user) {
        int uid = Integer.parseInt(request.query.getOrDefault("uid", "0"));
        Map<Integer, JsonObject> byService = new LinkedHashMap<>();
        long sumOrder = 0;
        long sumUsed = 0;
        for (JsonObject payment : payments(state, request, user)) {
            for (JsonObject order : StandInPayments.ordersOf(state, payment)) {
                if (order.get("user_id").getAsInt() != uid) continue;
                JsonObject row = byService.computeIfAbsent(order.get("service_id").getAsInt(), id -> {
                    JsonObject total = new JsonObject();
                    total.addProperty("service_id", id);
                    total.add("service_name", order.get("service_name"));
                    total.addProperty("quantity_order", 0);
                    total.addProperty("quantity_used", 0);
                    total.addProperty("service_price_order", 0L);
                    total.addProperty("service_price_used", 0L);
                    return total;
                });
                long ordered = order.get("service_price_ordered").getAsLong() * order.get("quantity").getAsInt();
                long used = order.get("service_price_used").getAsLong() * order.get("quantity_used").getAsInt();
                row.addProperty("quantity_order", row.get("quantity_order").getAsInt() + order.get("quantity").getAsInt());
                row.addProperty("quantity_used", row.get("quantity_used").getAsInt() + order.get("quantity_used").getAsInt());
                row.addProperty("service_price_order", row.get("service_price_order").getAsLong() + ordered);
                row.addProperty("service_price_used", row.get("service_price_used").getAsLong() + used);
                sumOrder += ordered;
                sumUsed += used;
            }
        }
        JsonObject results = new JsonObject();
        results.add("services", page(new ArrayList<>(byService.values()), request, "p", "n", 20));
        results.addProperty("sum_order", sumOrder);
        results.addProperty("sum_used", sumUsed);
        return ok(results);
    }

    // ---- notifications ----

    /** Page p (from 1) of n of the user's notifications, newest first (stored fields but user_name). */
    private static StandInServer.Response notifications(JsonObject state, StandInServer.Request request, JsonObject user) {
        String userName = user.get("user_name").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data(state).getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (!userName.equals(str(notification, "user_name"))) continue;
            JsonObject row = notification.deepCopy();
            row.remove("user_name");
            mine.add(row);
        }
        mine.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return ok(page(mine, request, "p", "n", 20));
    }

    private static StandInServer.Response markRead(JsonObject state, StandInServer.Request request, JsonObject user) {
        String id = request.pathParams.get(0);
        for (JsonElement element : data(state).getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (id.equals(str(notification, "_id")) && user.get("user_name").getAsString().equals(str(notification, "user_name"))) {
                notification.addProperty("read", true);
                return done();
            }
        }
        return error(404, "No such notification");
    }
}
