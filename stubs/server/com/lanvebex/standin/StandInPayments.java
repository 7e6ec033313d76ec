// Part of the stand-in backend server (see StandInServer): the endpoints of the payments screens.
// Its data lives under the seed key "payments": the services ordered for the patients received at
// the clinic (the reception part's receptions; "orders", AssignHistory rows) and the receipts that
// pay for orders. Seed entries are dated by "days_ago" and "at_minute" (StandInApi.dateEntries), so
// the seed stays valid on any date.
//
// Payments: a receipt made for the VNPay bank points at the server's own bank page
// (GET payment/vnpay/{receipt_id}); the MoMo app is a stand-in that pays nothing (stubs/java
// vn.momo.momo_partner), so /payment/momo-process finds no confirmed payment and answers unpaid.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanvebex.standin.StandInAccounts.sessionUser;
import static com.lanvebex.standin.StandInAccounts.str;
import static com.lanvebex.standin.StandInApi.dateEntries;
import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.inPeriod;
import static com.lanvebex.standin.StandInApi.nextNumber;
import static com.lanvebex.standin.StandInApi.page;
import static com.lanvebex.standin.StandInApi.startOfDay;
import static com.lanvebex.standin.StandInApi.refused;
import static com.lanvebex.standin.StandInApi.withUser;
import static com.lanvebex.standin.StandInApi.ok;

final class StandInPayments {

    /** What an order and a bill tell of the patient. */
    private static final String[] PATIENT_KEYS = {"patient_id", "patient_fullname", "sex", "birthday", "phone_number", "address"};

    /** Orders made here are paid in the app: AssignHistory.canBePaid() asks for this room. */
    static final String ONLINE_ROOM = "SMEDIC365";

    private StandInPayments() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        JsonObject data = state.getAsJsonObject("payments");
        dateEntries(data.getAsJsonArray("orders"));
        dateEntries(data.getAsJsonArray("receipts"));
        // A seed order is one of a reception's (booking_code): the patient is the reception's, the clinic its company.
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            int companyId = order.get("company_id").getAsInt();
            JsonObject reception = StandInReception.findReception(state, companyId, str(order, "booking_code"));
            for (String key : PATIENT_KEYS) order.add(key, reception.get(key));
            order.addProperty("medical_code", StandInReception.medicalCode(state, reception));
            JsonObject company = StandInAccounts.findCompany(state, companyId);
            order.add("company_code", company.get("company_code"));
            order.add("company_name", company.get("company_name"));
        }
        server.route("GET", "reception/order", request -> withUser(state, request, user -> orders(state, request, user)));
        // The same endpoint books appointments (is_ordered 1, the appointments part) and orders services.
        StandInServer.Handler booking = server.handlerFor("POST", "reception/order");
        server.route("POST", "reception/order", request -> booking != null && "1".equals(str(request.results(), "is_ordered"))
                ? booking.handle(request) : withUser(state, request, user -> addOrder(state, request, user)));
        server.route("DELETE", "reception/order/([^/]+)", request -> withUser(state, request, user -> deleteOrder(state, request)));
        server.route("POST", "payment/create-receipt", request -> withUser(state, request, user -> createReceipt(server, request, user)));
        server.route("POST", "payment/momo-process", request -> withUser(state, request, user -> momoProcess(state, request)));
        server.route("GET", "payment/vnpay/([^/]+)", request -> bankPage(state, request));
        server.route("GET", "payment/receipt", request -> withUser(state, request, user -> paidReceipts(state, request, user)));
        server.route("GET", "report/get-revenue-by-booking-code", request -> withUser(state, request, user -> revenueByPatient(state, request, user)));
    }

    // ---- orders (assigned services) ----

    /** One day's orders of a reception (booking_code) or of a patient (patient_id: id or medical code). */
    private static StandInServer.Response orders(JsonObject state, StandInServer.Request request, JsonObject user) {
        int companyId = currentCompanyId(user);
        long day = longParam(request, "current_day_time", 0);
        String bookingCode = request.query.getOrDefault("booking_code", "");
        String patient = request.query.getOrDefault("patient_id", "");
        List<JsonObject> found = new ArrayList<>();
        if (!bookingCode.isEmpty() || !patient.isEmpty()) {
            for (JsonElement element : data(state).getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("company_id").getAsInt() != companyId || !sameDay(day, order.get("current_day_time").getAsLong())) continue;
                if (!bookingCode.isEmpty() && !bookingCode.equals(str(order, "booking_code"))) continue;
                if (!patient.isEmpty() && !patient.equals(str(order, "patient_id")) && !patient.equals(str(order, "medical_code"))) continue;
                found.add(order);
            }
        }
        return ok(page(found, request, "page", "limit", 0));
    }

    /** An order of one service for a received patient (or, without a booking code, a new booking). */
    private static StandInServer.Response addOrder(JsonObject state, StandInServer.Request request, JsonObject user) {
        JsonObject results = request.results();
        if (str(results, "service_id").isEmpty()) return refused("No service chosen");
        int quantity = results.has("quantity") && !results.get("quantity").isJsonNull() ? results.get("quantity").getAsInt() : 0;
        if (quantity < 1) return refused("The quantity must be at least 1");
        JsonObject company = StandInAccounts.findCompany(state, results.has("company_id") && !results.get("company_id").isJsonNull()
                ? results.get("company_id").getAsInt() : currentCompanyId(user));
        if (company == null) return refused("No such company");
        String bookingCode = str(results, "booking_code");
        JsonObject received = bookingCode.isEmpty() ? null
                : StandInReception.findReception(state, company.get("company_id").getAsInt(), bookingCode);
        if (!bookingCode.isEmpty() && (received == null || !"true".equals(str(received, "received")))) {
            return refused("No received patient has booking code " + bookingCode);
        }
        if (bookingCode.isEmpty()) bookingCode = "BK" + String.format("%04d", nextNumber(state.getAsJsonObject("reception").getAsJsonArray("receptions"), "booking_code", "BK"));

        long now = Instant.now().getEpochSecond();
        JsonObject order = new JsonObject();
        order.addProperty("_id", "O" + String.format("%04d", nextNumber(data(state).getAsJsonArray("orders"), "_id", "O")));
        order.addProperty("current_day_time", startOfDay(now));
        for (String key : new String[]{"patient_id", "patient_fullname", "sex", "birthday", "phone_number", "address",
                "is_ordered", "booking_time", "symptoms", "service_id", "service_name", "is_package", "service_price",
                "min_price", "max_price", "service_price_ordered", "service_price_used", "service_category_name",
                "service_category_id", "service_category_parent_name", "service_category_parent_id", "user_name",
                "user_signature"}) {
            if (results.has(key)) order.add(key, results.get(key));
        }
        if (received != null) order.addProperty("medical_code", StandInReception.medicalCode(state, received));
        order.addProperty("booking_code", bookingCode);
        order.addProperty("quantity", quantity);
        order.addProperty("quantity_used", 0);
        order.addProperty("quantity_cancelled", 0);
        order.addProperty("payment_status", 0);
        order.add("company_id", company.get("company_id"));
        order.add("company_code", company.get("company_code"));
        order.add("company_name", company.get("company_name"));
        order.add("user_id", user.get("user_id"));
        order.addProperty("room_name", ONLINE_ROOM);
        order.addProperty("created_at", now);
        order.addProperty("created_by", str(user, "user_name"));
        order.add("services", new JsonArray());
        data(state).getAsJsonArray("orders").add(order);

        JsonObject answer = new JsonObject();
        answer.add("_id", order.get("_id"));
        answer.addProperty("booking_code", bookingCode);
        return ok(answer);
    }

    private static StandInServer.Response deleteOrder(JsonObject state, StandInServer.Request request) {
        JsonArray orders = data(state).getAsJsonArray("orders");
        JsonObject order = findById(orders, "_id", request.pathParams.get(0));
        if (order == null) return error(404, "No such order");
        if (order.get("payment_status").getAsInt() != 0) return refused("A paid order cannot be deleted");
        orders.remove(order);
        return ok(null);
    }

    // ---- receipts and payment ----

    /** One receipt for unpaid orders, to be paid through the chosen bank of the company. */
    private static StandInServer.Response createReceipt(StandInServer server, StandInServer.Request request, JsonObject user) {
        JsonObject state = server.state;
        JsonObject results = request.results();
        JsonArray ids = results.has("object_ids") ? results.getAsJsonArray("object_ids") : new JsonArray();
        if (ids.size() == 0) return refused("Nothing to pay");
        JsonObject company = StandInAccounts.findCompany(state, currentCompanyId(user));
        String bankCode = results.has("bank") ? str(results.getAsJsonObject("bank"), "bank_code") : "";
        JsonObject bank = null;
        for (JsonElement element : company.getAsJsonArray("banks")) {
            if (bankCode.equals(str(element.getAsJsonObject(), "bank_code"))) bank = element.getAsJsonObject();
        }
        if (bank == null) return refused("The clinic does not take payments through " + bankCode);
        // The total the app showed: patients (role 3) see the list price, the staff the ordered price (AssignHistory.getDisplayPrice).
        boolean patient = user.has("current") && user.getAsJsonObject("current").get("role_id").getAsInt() == 3;
        long amount = 0;
        for (JsonElement id : ids) {
            JsonObject order = findById(data(state).getAsJsonArray("orders"), "_id", id.getAsString());
            if (order == null || order.get("company_id").getAsInt() != company.get("company_id").getAsInt()) {
                return refused("No such order: " + id.getAsString());
            }
            if (order.get("payment_status").getAsInt() != 0) return refused("Already paid: " + str(order, "service_name"));
            if (!ONLINE_ROOM.equalsIgnoreCase(str(order, "room_name"))) return refused("To be paid at the counter: " + str(order, "service_name"));
            amount += price(order, patient ? "service_price" : "service_price_ordered") * order.get("quantity").getAsInt();
        }
        if (amount <= 0) return refused("The amount must be greater than zero");

        String receiptId = "R" + String.format("%04d", nextNumber(data(state).getAsJsonArray("receipts"), "receipt_id", "R"));
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receipt_id", receiptId);
        receipt.add("object_ids", ids.deepCopy());
        receipt.addProperty("bank_code", bankCode);
        receipt.addProperty("amount", amount);
        receipt.addProperty("paid", false);
        receipt.addProperty("created_at", Instant.now().getEpochSecond());
        receipt.add("company_id", company.get("company_id"));
        receipt.add("payment_place_name", bank.get("bank_name"));
        receipt.add("payment_place_code", bank.get("bank_code"));
        data(state).getAsJsonArray("receipts").add(receipt);

        JsonObject answer = new JsonObject();
        answer.add("code", company.get("company_code"));
        answer.addProperty("ip_address", bank.get("is_bank").getAsInt() == 1 ? server.baseUrl() + "payment/vnpay/" + receiptId : null);
        answer.addProperty("receipt_id", receiptId);
        answer.addProperty("amount", amount);
        return ok(answer);
    }

    /** MoMo's answer for a receipt: the MoMo stand-in confirms no payment, so the receipt stays unpaid. */
    private static StandInServer.Response momoProcess(JsonObject state, StandInServer.Request request) {
        JsonObject results = request.results();
        JsonObject receipt = findById(data(state).getAsJsonArray("receipts"), "receipt_id", str(results, "receipt_id"));
        if (receipt == null) return error(404, "No such receipt");
        if (receipt.get("paid").getAsBoolean()) return refused("This receipt is already paid");
        return refused("MoMo has not confirmed a payment for receipt " + str(receipt, "receipt_id"));
    }

    /** The bank's payment page for a receipt (the page WebviewActivity opens). */
    private static StandInServer.Response bankPage(JsonObject state, StandInServer.Request request) {
        // Unlike VNPay's real payment page, where the customer enters payment details and is then
        // sent back to the shop's return address, this returns a JSON summary of the receipt and
        // takes no payment; the receipt's paid flag is only read here, never changed.
        JsonObject receipt = findById(data(state).getAsJsonArray("receipts"), "receipt_id", request.pathParams.get(0));
        if (receipt == null) return error(404, "No such receipt");
        JsonObject page = new JsonObject();
        page.add("receipt_id", receipt.get("receipt_id"));
        page.add("bank", receipt.get("payment_place_name"));
        page.add("amount", receipt.get("amount"));
        page.add("paid", receipt.get("paid"));
        return ok(page);
    }

    /** The paid bills of one day (PaymentHistoryData), by reception, patient and clinic. */
    private static StandInServer.Response paidReceipts(JsonObject state, StandInServer.Request request, JsonObject user) {
        long day = longParam(request, "current_day_time", 0);
        String bookingCode = request.query.getOrDefault("booking_code", "");
        String patientId = request.query.getOrDefault("patient_id", "");
        String companyCode = request.query.getOrDefault("company_code", "");
        JsonArray found = new JsonArray();
        for (JsonElement element : data(state).getAsJsonArray("receipts")) {
            JsonObject receipt = element.getAsJsonObject();
            if (!receipt.get("paid").getAsBoolean() || !sameDay(day, receipt.get("created_at").getAsLong())) continue;
            JsonObject bill = bill(state, receipt);
            JsonObject company = StandInAccounts.findCompany(state, receipt.get("company_id").getAsInt());
            if (!companyCode.isEmpty() && !companyCode.equals(str(company, "company_code"))) continue;
            if (!patientId.isEmpty() && !patientId.equals(str(bill, "patient_id"))) continue;
            if (!bookingCode.isEmpty() && !bookingCode.equals(str(bill, "booking_code"))) continue;
            found.add(bill);
        }
        return ok(found);
    }

    /** What a patient's bills paid in the report period of from and to bought, one line a service. */
    private static StandInServer.Response revenueByPatient(JsonObject state, StandInServer.Request request, JsonObject user) {
        String patientId = request.query.getOrDefault("patient_id", "");
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        for (JsonObject receipt : paidInPeriod(state, currentCompanyId(user), longParam(request, "from", 0), longParam(request, "to", 0))) {
            for (JsonObject order : ordersOf(state, receipt)) {
                if (!patientId.equals(str(order, "patient_id"))) continue;
                JsonObject line = lines.computeIfAbsent(str(order, "service_id"), key -> {
                    JsonObject created = new JsonObject();
                    created.add("service_id", order.get("service_id"));
                    created.add("service_name", order.get("service_name"));
                    created.addProperty("quantity", 0);
                    created.addProperty("total_price", 0L);
                    return created;
                });
                int quantity = order.get("quantity").getAsInt();
                line.addProperty("quantity", line.get("quantity").getAsInt() + quantity);
                line.addProperty("total_price", line.get("total_price").getAsLong() + price(order, "service_price") * quantity);
            }
        }
        JsonArray results = new JsonArray();
        lines.values().forEach(results::add);
        return ok(results);
    }

    /** The paid receipts of a company in the report period of from and to (StandInApi.inPeriod): the data of the revenue reports. */
    static List<JsonObject> paidInPeriod(JsonObject state, int companyId, long from, long to) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonElement element : data(state).getAsJsonArray("receipts")) {
            JsonObject receipt = element.getAsJsonObject();
            if (receipt.get("paid").getAsBoolean() && receipt.get("company_id").getAsInt() == companyId
                    && inPeriod(receipt.get("created_at").getAsLong(), from, to)) {
                paid.add(receipt);
            }
        }
        return paid;
    }

    /** The orders a receipt pays for. */
    static List<JsonObject> ordersOf(JsonObject state, JsonObject receipt) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement id : receipt.getAsJsonArray("object_ids")) {
            JsonObject order = findById(data(state).getAsJsonArray("orders"), "_id", id.getAsString());
            if (order != null) orders.add(order);
        }
        return orders;
    }

    /** What the services a receipt pays for are worth at their list prices. */
    static long listValue(JsonObject state, JsonObject receipt) {
        long value = 0;
        for (JsonObject order : ordersOf(state, receipt)) value += price(order, "service_price") * order.get("quantity").getAsInt();
        return value;
    }

    /** A receipt as a bill (PaymentHistoryData): the patient of its orders and one row an order. */
    private static JsonObject bill(JsonObject state, JsonObject receipt) {
        JsonObject bill = new JsonObject();
        bill.add("receipt_id", receipt.get("receipt_id"));
        // The bill's state as the detail screen reads it (PaymentState: 0 unpaid, 1 paid).
        bill.addProperty("receipt_kind", receipt.get("paid").getAsBoolean() ? 1 : 0);
        bill.add("created_at", receipt.get("created_at"));
        bill.add("final_price", receipt.get("amount"));
        bill.add("payment_place_name", receipt.get("payment_place_name"));
        bill.add("payment_place_code", receipt.get("payment_place_code"));
        JsonArray rows = new JsonArray();
        for (JsonObject order : ordersOf(state, receipt)) {
            if (rows.size() == 0) {
                for (String key : PATIENT_KEYS) bill.add(key, order.get(key));
                bill.add("booking_code", order.get("booking_code"));
                bill.addProperty("in_patient", 0);
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"_id", "service_id", "service_name", "service_price", "service_price_used",
                    "quantity", "service_category_name", "service_category_id", "room_name", "services"}) {
                row.add(key, order.get(key));
            }
            rows.add(row);
        }
        bill.add("receipts", rows);
        return bill;
    }

    // ---- helpers ----

    private static JsonObject data(JsonObject state) {
        return state.getAsJsonObject("payments");
    }

    private static long price(JsonObject order, String key) {
        return order.has(key) && !order.get(key).isJsonNull() ? order.get(key).getAsLong() : 0;
    }

    /** The company the user chose (company/current), else the first one the user belongs to. */
    static int currentCompanyId(JsonObject user) {
        if (user.has("current")) return user.getAsJsonObject("current").get("company_id").getAsInt();
        JsonArray at = user.getAsJsonArray("at_companies");
        return at.size() > 0 ? at.get(0).getAsJsonObject().get("company_id").getAsInt() : 0;
    }

    private static boolean sameDay(long a, long b) {
        return startOfDay(a) == startOfDay(b);
    }

    private static long longParam(StandInServer.Request request, String name, long fallback) {
        String value = request.query.get(name);
        return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private static JsonObject findById(JsonArray list, String key, String id) {
        for (JsonElement element : list) {
            if (id.equals(str(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

}
