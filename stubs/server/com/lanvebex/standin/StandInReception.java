// Part of the stand-in backend server (see StandInServer): the endpoints of the reception screens:
// receptions of the day (walk-in and booked patients), the company's patients, the patient records a
// user keeps, member cards, news and endowments, and examination history. State lives under the
// seed's "reception" key. Entries with "days_ago" (and "at_minute") are dated relative to the day the
// server starts: their times are set from them then. Times are epoch seconds, days start at local
// midnight.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lanvebex.standin.StandInAccounts.findCompany;
import static com.lanvebex.standin.StandInAccounts.findUser;
import static com.lanvebex.standin.StandInAccounts.localNumber;
import static com.lanvebex.standin.StandInAccounts.sessionUser;
import static com.lanvebex.standin.StandInAccounts.str;
import static com.lanvebex.standin.StandInApi.dateEntries;
import static com.lanvebex.standin.StandInApi.daysAgo;
import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.nextNumber;
import static com.lanvebex.standin.StandInApi.ok;
import static com.lanvebex.standin.StandInApi.page;
import static com.lanvebex.standin.StandInApi.startOfDay;

final class StandInReception {

    /** The fields of a reception the app reads (HNPatientInformation). */
    private static final String[] PATIENT_FIELDS = {"birthday", "sex", "patient_fullname", "phone_number", "address",
            "booking_code", "created_at", "created_by", "is_ordered", "booking_time", "avatar", "medical_code",
            "in_patient", "patient_id", "symptoms"};

    /** The fields of a patient record the app sends and reads (AddProfileData / PatientRecord). */
    private static final String[] RECORD_FIELDS = {"address", "allergy", "birthday", "company_code", "company_id",
            "company_name", "medical_history", "patient_fullname", "patient_id", "phone_number", "sex", "email"};

    private StandInReception() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        JsonObject reception = state.getAsJsonObject("reception");
        dateRelativeEntries(reception);
        server.route("GET", "reception/reception", request -> listReceptions(state, request));
        server.route("POST", "reception/reception", request -> receiveNewPatient(state, request));
        server.route("PUT", "reception/reception/([^/]+)", request -> receiveBookedPatient(state, request));
        server.route("GET", "reception/info", request -> patientInfo(state, request));
        server.route("GET", "reception/profile", request -> listRecords(state, request));
        server.route("POST", "reception/profile", request -> saveRecord(state, request, null));
        server.route("PUT", "reception/profile/([^/]+)", request -> saveRecord(state, request, request.pathParams.get(0)));
        server.route("DELETE", "reception/profile/([^/]+)", request -> deleteRecord(state, request));
        server.route("GET", "patient/get-member-info", request -> memberInfo(state, request));
        server.route("GET", "patient/history", request -> history(state, request));
    }

    // ---- receptions ----

    /**
     * A day's (or from..to) list holds the patients received; a search (query) or a booking code
     * also finds the bookings still to be received, which the reception form receives.
     */
    private static StandInServer.Response listReceptions(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        int companyId = currentCompanyId(user);
        Long day = number(request.query.get("current_day_time"));
        Long from = number(request.query.get("from"));
        Long to = number(request.query.get("to"));
        String bookingCode = request.query.getOrDefault("booking_code", "").trim();
        String query = request.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : receptions(state)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("company_id").getAsInt() != companyId) continue;
            long rDay = r.get("current_day_time").getAsLong();
            if (day != null && rDay != startOfDay(day)) continue;
            if (day == null && from != null && rDay < startOfDay(from)) continue;
            if (day == null && to != null && rDay > to) continue;
            if (!bookingCode.isEmpty() && !bookingCode.equalsIgnoreCase(str(r, "booking_code"))) continue;
            if (!query.isEmpty() && !matches(r, query)) continue;
            if (bookingCode.isEmpty() && query.isEmpty() && !"true".equals(str(r, "received"))) continue;
            found.add(r);
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject r : found) views.add(patientView(state, r));
        return ok(page(views, request, "p", "n", 20));
    }

    private static boolean matches(JsonObject reception, String query) {
        return str(reception, "patient_fullname").toLowerCase(Locale.ROOT).contains(query)
                || str(reception, "phone_number").contains(query)
                || str(reception, "booking_code").toLowerCase(Locale.ROOT).contains(query)
                || str(reception, "patient_id").equals(query);
    }

    /** A walk-in patient: a new reception for today, and a new company patient unless one has this name and phone. */
    private static StandInServer.Response receiveNewPatient(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        int companyId = currentCompanyId(user);
        JsonObject results = request.results();
        String name = str(results, "patient_fullname").trim();
        String phone = str(results, "phone_number").trim();
        if (name.isEmpty() || phone.isEmpty() || !results.has("sex") || results.get("sex").isJsonNull()) {
            return error(400, "The patient's name, phone number and gender are required");
        }
        JsonObject patient = null;
        for (JsonElement e : companyPatients(state)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("company_id").getAsInt() == companyId && localNumber(str(p, "phone_number")).equals(localNumber(phone))
                    && str(p, "patient_fullname").equalsIgnoreCase(name)) {
                patient = p;
            }
        }
        if (patient == null) {
            patient = new JsonObject();
            patient.addProperty("patient_id", nextNumber(companyPatients(state), "patient_id", ""));
            patient.addProperty("company_id", companyId);
            patient.addProperty("medical_code", String.format(Locale.ROOT, "MC%04d", nextNumber(companyPatients(state), "medical_code", "MC")));
            companyPatients(state).add(patient);
        }
        patient.addProperty("patient_fullname", name);
        patient.addProperty("phone_number", phone);
        copy(results, patient, "sex", "birthday", "address");

        long now = now();
        JsonObject reception = new JsonObject();
        reception.addProperty("booking_code", newBookingCode(state));
        reception.addProperty("company_id", companyId);
        reception.add("patient_id", patient.get("patient_id"));
        reception.addProperty("patient_fullname", name);
        reception.addProperty("phone_number", phone);
        copy(results, reception, "sex", "birthday", "address");
        reception.add("symptoms", results.get("symtom"));
        reception.addProperty("is_ordered", results.has("is_orderded") && !results.get("is_orderded").isJsonNull()
                ? results.get("is_orderded").getAsInt() : 0);
        reception.addProperty("received", true);
        reception.addProperty("created_by", user.get("user_name").getAsString());
        reception.addProperty("created_at", now);
        reception.addProperty("booking_time", now);
        reception.addProperty("current_day_time", startOfDay(now));
        receptions(state).add(reception);
        return receptionAnswer(state, reception);
    }

    /** A patient booked for today arrives: the booking is updated with the form and marked received. */
    private static StandInServer.Response receiveBookedPatient(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject reception = findReception(state, currentCompanyId(user), request.pathParams.get(0));
        if (reception == null) return error(404, "No booking with this code");
        if (reception.get("current_day_time").getAsLong() != startOfDay(now())) {
            return error(400, "This booking is not for today");
        }
        JsonObject results = request.results();
        copy(results, reception, "patient_fullname", "sex", "birthday", "phone_number", "address");
        if (results.has("symtom") && !results.get("symtom").isJsonNull()) reception.add("symptoms", results.get("symtom"));
        reception.addProperty("received", true);
        reception.addProperty("received_by", user.get("user_name").getAsString());
        return receptionAnswer(state, reception);
    }

    private static StandInServer.Response receptionAnswer(JsonObject state, JsonObject reception) {
        StandInServer.Response answer = ok(patientView(state, reception));
        answer.body.getAsJsonObject().add("booking_code", reception.get("booking_code"));
        return answer;
    }

    /** A scanned patient id: that day's reception of the patient if any, else the company's patient. */
    private static StandInServer.Response patientInfo(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        int companyId = currentCompanyId(user);
        Long patientId = number(request.query.get("patient_id"));
        Long day = number(request.query.get("current_day_time"));
        if (patientId == null) return error(400, "patient_id is required");
        for (JsonElement e : receptions(state)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("company_id").getAsInt() == companyId && number(str(r, "patient_id")) != null
                    && number(str(r, "patient_id")).equals(patientId)
                    && (day == null || r.get("current_day_time").getAsLong() == startOfDay(day))) {
                return ok(patientView(state, r));
            }
        }
        JsonObject patient = findCompanyPatient(state, companyId, patientId);
        if (patient == null) return error(404, "No patient with this code");
        return ok(patientView(state, patient));
    }

    // ---- patient records ----

    /** The signed-in user's own record first (from the account), then the records the user keeps. */
    private static StandInServer.Response listRecords(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject owner = findUser(state, request.query.getOrDefault("user_name", ""));
        // Only the signed-in user's own records are given out.
        if (owner != user) return error(404, "No records for this user");
        JsonArray results = new JsonArray();
        results.add(ownRecord(state, owner, currentCompanyId(user)));
        for (JsonElement e : records(state)) {
            if (str(e.getAsJsonObject(), "user_name").equals(owner.get("user_name").getAsString())) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("medical_code", medicalCode(state, record));
                results.add(record);
            }
        }
        return ok(results);
    }

    private static JsonObject ownRecord(JsonObject state, JsonObject owner, int companyId) {
        JsonObject record = new JsonObject();
        record.addProperty("_id", "own-" + owner.get("user_id").getAsInt());
        record.add("user_name", owner.get("user_name"));
        record.addProperty("patient_fullname", str(owner, "user_fullname"));
        copy(owner, record, "avatar", "birthday", "sex", "phone_number", "address", "email", "medical_history", "allergy");
        JsonObject company = findCompany(state, companyId);
        if (company != null) {
            copy(company, record, "company_id", "company_code", "company_name");
        }
        JsonObject at = StandInAccounts.atCompany(owner, companyId);
        record.add("patient_id", at == null ? JsonNull.INSTANCE : at.get("patient_id"));
        record.addProperty("medical_code", medicalCode(state, record));
        return record;
    }

    /**
     * Adds (id null) or changes one of the user's records. A record linked to a company patient who
     * gets codes by SMS needs the ID token of that patient's phone number (the phone sign-in's token).
     */
    private static StandInServer.Response saveRecord(JsonObject state, StandInServer.Request request, String id) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject results = request.results();
        if (str(results, "patient_fullname").trim().isEmpty() || str(results, "phone_number").trim().isEmpty()) {
            return error(400, "The name and phone number are required");
        }
        JsonObject record = null;
        if (id != null) {
            record = findRecord(state, user, id);
            if (record == null) return error(404, "No such record");
        }
        Long patientId = number(str(results, "patient_id"));
        boolean linkChanges = patientId != null && patientId > 0
                && (record == null || !String.valueOf(patientId).equals(str(record, "patient_id")));
        if (linkChanges) {
            int companyId = results.has("company_id") && !results.get("company_id").isJsonNull()
                    ? results.get("company_id").getAsInt() : currentCompanyId(user);
            JsonObject patient = findCompanyPatient(state, companyId, patientId);
            if (patient != null && needsSms(patient, user)) {
                String token = str(results, "access_token");
                String prefix = "firebase-id-token:";
                if (!token.startsWith(prefix)
                        || !localNumber(token.substring(prefix.length())).equals(localNumber(str(patient, "phone_number")))) {
                    return error(400, "The patient's phone number was not verified");
                }
            }
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("_id", "rec-" + nextNumber(records(state), "_id", "rec-"));
            record.add("user_name", user.get("user_name"));
            record.addProperty("avatar", "");
            records(state).add(record);
        }
        copy(results, record, RECORD_FIELDS);
        JsonObject body = ok(null).body.getAsJsonObject();
        body.addProperty("results", true);
        return new StandInServer.Response(200, body);
    }

    private static StandInServer.Response deleteRecord(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject record = findRecord(state, user, request.pathParams.get(0));
        if (record == null) return error(404, "No such record");
        records(state).remove(record);
        JsonObject body = ok(null).body.getAsJsonObject();
        body.addProperty("results", true);
        return new StandInServer.Response(200, body);
    }

    // ---- member cards, news, history ----

    /** The signed-in user's cards; a card's points are the sum of its history. */
    private static StandInServer.Response memberInfo(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonArray results = new JsonArray();
        for (JsonElement e : section(state, "members")) {
            JsonObject card = e.getAsJsonObject();
            if (!str(card, "user_name").equals(user.get("user_name").getAsString())) continue;
            JsonObject view = card.deepCopy();
            view.remove("user_name");
            long points = 0;
            for (JsonElement h : view.getAsJsonArray("usage_history")) {
                JsonObject entry = h.getAsJsonObject();
                points += entry.get("value").getAsLong();
                entry.remove("days_ago");
                entry.add("program", view.get("program"));
            }
            view.getAsJsonObject("program").addProperty("point", points);
            results.add(view);
        }
        return ok(results);
    }

    /** Visits at a company of one patient (or, without a patient, of one booking) from..to, newest first. */
    private static StandInServer.Response history(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        Long companyId = number(request.query.get("company_id"));
        Long patientId = number(request.query.get("patient_id"));
        String bookingCode = request.query.getOrDefault("booking_code", "").trim();
        Long from = number(request.query.get("from"));
        Long to = number(request.query.get("to"));
        if (companyId == null || from == null || to == null) return error(400, "company_id, from and to are required");
        if (patientId == null && bookingCode.isEmpty()) return error(400, "A patient or a booking code is required");
        if (from > to) return error(400, "The start time must be before the end time");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : section(state, "history")) {
            JsonObject visit = e.getAsJsonObject();
            long day = visit.get("current_day_time").getAsLong();
            if (visit.get("company_id").getAsLong() != companyId || day < startOfDay(from) || day > to) continue;
            if (patientId != null && !String.valueOf(patientId).equals(str(visit, "patient_id"))) continue;
            if (patientId == null && !bookingCode.equalsIgnoreCase(str(visit, "booking_code"))) continue;
            found.add(visit);
        }
        found.sort((a, b) -> Long.compare(b.get("current_day_time").getAsLong(), a.get("current_day_time").getAsLong()));
        JsonArray results = new JsonArray();
        for (JsonObject visit : found) results.add(visit.deepCopy());
        return ok(results);
    }

    // ---- lookups ----

    private static JsonArray section(JsonObject state, String key) {
        return state.getAsJsonObject("reception").getAsJsonArray(key);
    }

    private static JsonArray receptions(JsonObject state) {
        return section(state, "receptions");
    }

    private static JsonArray companyPatients(JsonObject state) {
        return section(state, "company_patients");
    }

    private static JsonArray records(JsonObject state) {
        return section(state, "profiles");
    }

    private static int currentCompanyId(JsonObject user) {
        return user.has("current") ? user.getAsJsonObject("current").get("company_id").getAsInt() : 0;
    }

    static JsonObject findReception(JsonObject state, int companyId, String bookingCode) {
        for (JsonElement e : receptions(state)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("company_id").getAsInt() == companyId && bookingCode.equalsIgnoreCase(str(r, "booking_code"))) return r;
        }
        return null;
    }

    static JsonObject findCompanyPatient(JsonObject state, int companyId, long patientId) {
        for (JsonElement e : companyPatients(state)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("company_id").getAsInt() == companyId && p.get("patient_id").getAsLong() == patientId) return p;
        }
        return null;
    }

    /**
     * Whether linking a record to a company patient needs the patient's phone confirmed by a code
     * sent to it: when it is not the signed-in user's own number.
     */
    static boolean needsSms(JsonObject patient, JsonObject user) {
        return !localNumber(str(patient, "phone_number")).equals(localNumber(str(user, "phone_number")));
    }

    private static JsonObject findRecord(JsonObject state, JsonObject user, String id) {
        for (JsonElement e : records(state)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "_id").equals(id) && str(r, "user_name").equals(user.get("user_name").getAsString())) return r;
        }
        return null;
    }

    /** A reception or company patient as the app reads it, with the medical code of its patient. */
    private static JsonObject patientView(JsonObject state, JsonObject source) {
        JsonObject view = new JsonObject();
        for (String field : PATIENT_FIELDS) {
            if (source.has(field)) view.add(field, source.get(field));
        }
        view.addProperty("medical_code", medicalCode(state, source));
        return view;
    }

    /** The medical code of the company patient that an entry (company_id, patient_id) names; "" if none. */
    static String medicalCode(JsonObject state, JsonObject entry) {
        Long patientId = number(str(entry, "patient_id"));
        JsonObject patient = patientId == null || !entry.has("company_id") ? null
                : findCompanyPatient(state, entry.get("company_id").getAsInt(), patientId);
        return patient == null ? "" : str(patient, "medical_code");
    }

    private static String newBookingCode(JsonObject state) {
        return String.format(Locale.ROOT, "RC%04d", nextNumber(receptions(state), "booking_code", "RC"));
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key));
            else if (from.has(key)) to.add(key, JsonNull.INSTANCE);
        }
    }

    private static Long number(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- time ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Sets the times of the entries dated with "days_ago" and "at_minute". */
    private static void dateRelativeEntries(JsonObject reception) {
        dateEntries(reception.getAsJsonArray("receptions"));
        for (JsonElement e : reception.getAsJsonArray("receptions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("days_ago")) r.addProperty("booking_time", r.get("current_day_time").getAsLong() + 60 * r.get("at_minute").getAsLong());
        }
        for (JsonElement e : reception.getAsJsonArray("history")) {
            JsonObject visit = e.getAsJsonObject();
            if (!visit.has("days_ago")) continue;
            long day = daysAgo(visit.get("days_ago").getAsInt());
            visit.addProperty("current_day_time", day);
            for (JsonElement s : visit.getAsJsonArray("services")) {
                JsonObject service = s.getAsJsonObject();
                if (service.has("at_minute")) service.addProperty("used_at_action", day + service.get("at_minute").getAsLong() * 60);
            }
        }
        for (JsonElement e : reception.getAsJsonArray("members")) {
            for (JsonElement h : e.getAsJsonObject().getAsJsonArray("usage_history")) {
                JsonObject entry = h.getAsJsonObject();
                if (entry.has("days_ago")) entry.addProperty("updated_at", daysAgo(entry.get("days_ago").getAsInt()) + 9 * 3600);
            }
        }
    }
}
