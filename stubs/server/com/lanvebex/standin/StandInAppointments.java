// Part of the stand-in backend server (see StandInServer): the endpoints of the appointments screens.
// Branches, the services by category, the doctors, the doctors' slot configurations and the booked
// appointments live under the seed key "appointments". Days in the seed are given relative to the
// day the server starts ("day_offset" and "time" "HH:mm"), so the seeded appointments and slot
// configurations are always around today; the server turns them into epoch seconds once, at start.
// A booking (POST reception/order) becomes an appointment of the calendar; confirming, rejecting and
// cancelling change its flags; the slot lists leave out the booked slots.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import static com.lanvebex.standin.StandInAccounts.findCompany;
import static com.lanvebex.standin.StandInAccounts.findUser;
import static com.lanvebex.standin.StandInAccounts.sessionUser;
import static com.lanvebex.standin.StandInAccounts.str;
import static com.lanvebex.standin.StandInApi.daysAgo;
import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.nextNumber;
import static com.lanvebex.standin.StandInApi.ok;
import static com.lanvebex.standin.StandInApi.page;
import static com.lanvebex.standin.StandInApi.startOfDay;

final class StandInAppointments {

    /** Calendar.DAY_OF_WEEK (1 = Sunday) to the codes the app sends in day_in_week. */
    private static final String[] DAY_CODES = {"", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    /** Length of one booked appointment. */
    private static final long APPOINTMENT_SECONDS = 30 * 60;

    private StandInAppointments() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        JsonObject part = state.getAsJsonObject("appointments");
        materialize(part);
        server.route("GET", "company/branches", request -> authorized(state, request, () -> branches(part, request)));
        server.route("GET", "category/service", request -> authorized(state, request, () -> servicesByCategory(state, part, request)));
        server.route("GET", "category/search-service", request -> authorized(state, request, () -> searchServices(part, request)));
        server.route("GET", "category/doctor", request -> authorized(state, request, () -> doctors(state, part, request)));
        server.route("GET", "reception/calendar-slots", request -> {
            JsonObject user = sessionUser(state, request);
            if (user == null) return error(401, "Unauthorized");
            return request.query.containsKey("current_day_time")
                    ? freeSlots(state, part, user, request) : slotConfigurations(part, request);
        });
        server.route("POST", "reception/calendar-slots", request -> addSlotConfiguration(state, part, request));
        server.route("PUT", "reception/calendar-slots/([^/]+)", request -> updateSlotConfiguration(state, part, request));
        server.route("DELETE", "reception/calendar-slots/([^/]+)", request -> deleteSlotConfiguration(state, part, request));
        server.route("POST", "reception/order", request -> book(state, part, request));
        server.route("GET", "reception/calendar", request -> authorized(state, request, () -> calendar(part, request)));
        server.route("GET", "reception/calendar/([^/]+)", request -> authorized(state, request, () -> {
            JsonObject appointment = findById(part.getAsJsonArray("calendar"), request.pathParams.get(0));
            return appointment == null ? error(404, "No such appointment") : ok(appointment);
        }));
        server.route("PUT", "reception/calendar/([^/]+)", request -> changeAppointment(state, part, request));
    }

    private interface Answer {
        StandInServer.Response get();
    }

    private static StandInServer.Response authorized(JsonObject state, StandInServer.Request request, Answer answer) {
        return sessionUser(state, request) == null ? error(401, "Unauthorized") : answer.get();
    }

    // ---- seed days relative to today ----

    private static void materialize(JsonObject part) {
        for (JsonElement e : part.getAsJsonArray("slot_configs")) {
            JsonObject config = e.getAsJsonObject();
            if (config.has("start_day_offset")) {
                config.addProperty("start", daysAgo(-config.remove("start_day_offset").getAsInt()));
                config.addProperty("end", daysAgo(-config.remove("end_day_offset").getAsInt()) + 24 * 3600 - 1);
            }
        }
        for (JsonElement e : part.getAsJsonArray("calendar")) {
            JsonObject appointment = e.getAsJsonObject();
            if (appointment.has("day_offset")) {
                long start = daysAgo(-appointment.remove("day_offset").getAsInt()) + minutesOfDay(appointment.remove("time").getAsString()) * 60L;
                appointment.addProperty("start", start);
                appointment.addProperty("end", start + APPOINTMENT_SECONDS);
                appointment.getAsJsonObject("meta").addProperty("start", start);
            }
        }
    }

    private static int minutesOfDay(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    private static int minutesOfDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static String dayCode(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return DAY_CODES[calendar.get(Calendar.DAY_OF_WEEK)];
    }

    // ---- branches and services ----

    private static StandInServer.Response branches(JsonObject part, StandInServer.Request request) {
        int companyId = intQuery(request, "company_id");
        JsonArray results = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("branches")) {
            if (e.getAsJsonObject().get("company_id").getAsInt() == companyId) results.add(e);
        }
        return ok(results);
    }

    private static StandInServer.Response servicesByCategory(JsonObject state, JsonObject part, StandInServer.Request request) {
        String companyCode = request.query.getOrDefault("company_code", "");
        JsonObject results = new JsonObject();
        JsonArray categories = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("service_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("company_code").getAsString().equalsIgnoreCase(companyCode)) categories.add(category);
        }
        for (JsonElement c : state.getAsJsonArray("companies")) {
            if (c.getAsJsonObject().get("company_code").getAsString().equalsIgnoreCase(companyCode)) {
                results.add("company_id", c.getAsJsonObject().get("company_id"));
            }
        }
        results.addProperty("company_code", companyCode);
        results.add("categories", categories);
        return ok(results);
    }

    private static StandInServer.Response searchServices(JsonObject part, StandInServer.Request request) {
        String query = plain(request.query.getOrDefault("query", ""));
        String companyCode = request.query.getOrDefault("company_code", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : part.getAsJsonArray("service_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (!companyCode.isEmpty() && !category.get("company_code").getAsString().equalsIgnoreCase(companyCode)) continue;
            for (JsonElement s : category.getAsJsonArray("services")) {
                JsonObject service = s.getAsJsonObject();
                if (plain(str(service, "service_name")).contains(query) || plain(str(service, "service_code")).contains(query)) {
                    found.add(service);
                }
            }
        }
        return ok(page(found, request, "p", "n", 0));
    }

    private static JsonObject findService(JsonObject part, int serviceId) {
        for (JsonElement e : part.getAsJsonArray("service_categories")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("services")) {
                if (s.getAsJsonObject().get("service_id").getAsInt() == serviceId) return s.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- doctors ----

    /** The doctors' profiles as the app reads them (GetListCategoryDoctorData), log-in users merged in. */
    private static List<JsonObject> allDoctors(JsonObject state, JsonObject part) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : part.getAsJsonArray("doctors")) {
            JsonObject profile = e.getAsJsonObject().deepCopy();
            JsonObject user = findUser(state, profile.get("user_name").getAsString());
            if (user != null) {
                for (String key : new String[]{"user_fullname", "user_signature", "sex", "phone_number", "email", "birthday", "services", "user_id"}) {
                    if (user.has(key)) profile.add(key, user.get(key));
                }
            }
            list.add(profile);
        }
        return list;
    }

    /** The doctor of that user name among those category/doctor lists; null when none. */
    static JsonObject findDoctor(JsonObject state, String userName) {
        for (JsonObject doctor : allDoctors(state, state.getAsJsonObject("appointments"))) {
            if (userName.equals(str(doctor, "user_name"))) return doctor;
        }
        return null;
    }

    private static StandInServer.Response doctors(JsonObject state, JsonObject part, StandInServer.Request request) {
        int companyId = intQuery(request, "company_id");
        String query = plain(request.query.getOrDefault("query", ""));
        String userName = request.query.getOrDefault("user_name", "");
        long branchId = longQuery(request, "branch_id");
        long dayTime = longQuery(request, "current_day_time");
        int categoryId = intQuery(request, "service_category_id");
        int userId = intQuery(request, "user_id");
        int serviceId = intQuery(request, "service_id");
        if (serviceId > 0 && categoryId <= 0) {
            JsonObject service = findService(part, serviceId);
            if (service != null) categoryId = service.get("service_category_id").getAsInt();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : allDoctors(state, part)) {
            if (companyId > 0 && doctor.get("company_id").getAsInt() != companyId) continue;
            if (!query.isEmpty() && !plain(str(doctor, "user_fullname")).contains(query)
                    && !plain(str(doctor, "user_signature")).contains(query)) continue;
            if (!userName.isEmpty() && !userName.equals(str(doctor, "user_name"))) continue;
            if (userId > 0 && doctor.get("user_id").getAsInt() != userId) continue;
            if (branchId > 0 && doctor.has("branch_id") && doctor.get("branch_id").getAsLong() != branchId) continue;
            if (categoryId > 0 && !hasSpecialty(doctor, categoryId)) continue;
            int[] hours = dayTime > 0 ? workingHours(part, str(doctor, "user_name"), dayTime) : null;
            if (dayTime > 0 && hours == null) continue;
            JsonObject at = new JsonObject();
            JsonObject home = findCompany(state, doctor.get("company_id").getAsInt());
            at.add("company_id", doctor.get("company_id"));
            at.add("company_code", home == null ? JsonNull.INSTANCE : home.get("company_code"));
            at.add("company_name", home == null ? JsonNull.INSTANCE : home.get("company_name"));
            at.add("user_id", doctor.get("user_id"));
            at.add("user_name", doctor.get("user_name"));
            at.add("user_fullname", doctor.get("user_fullname"));
            at.add("user_signature", doctor.get("user_signature"));
            if (hours != null) {
                long day = startOfDay(dayTime);
                at.addProperty("from", day + hours[0] * 60L);
                at.addProperty("to", day + hours[1] * 60L);
            }
            JsonArray info = new JsonArray();
            info.add(at);
            doctor.add("user_info_at_company", info);
            doctor.remove("company_id");
            doctor.remove("branch_id");
            found.add(doctor);
        }
        String sort = request.query.getOrDefault("sort", "");
        Comparator<JsonObject> byRate = Comparator.comparingInt(d -> d.has("rate") ? d.get("rate").getAsInt() : 0);
        // Highest rated first unless the lowest are asked for first.
        found.sort("rate".equals(sort) ? byRate : byRate.reversed());
        return ok(page(found, request, "p", "n", 0));
    }

    private static boolean hasSpecialty(JsonObject doctor, int categoryId) {
        if (!doctor.has("services")) return false;
        for (JsonElement s : doctor.getAsJsonArray("services")) {
            if (s.getAsJsonObject().get("service_category_id").getAsInt() == categoryId) return true;
        }
        return false;
    }

    /** First and last slot of the doctor's configurations for that day, in minutes; null when none. */
    private static int[] workingHours(JsonObject part, String doctor, long dayTime) {
        TreeSet<Integer> slots = configuredSlots(part, doctor, dayTime);
        return slots.isEmpty() ? null : new int[]{slots.first(), slots.last()};
    }

    // ---- slot configurations ----

    private static TreeSet<Integer> configuredSlots(JsonObject part, String doctor, long dayTime) {
        long day = startOfDay(dayTime);
        String code = dayCode(day);
        TreeSet<Integer> slots = new TreeSet<>();
        for (JsonElement e : part.getAsJsonArray("slot_configs")) {
            JsonObject config = e.getAsJsonObject();
            if (!doctor.equals(str(config, "user_name"))) continue;
            if (config.get("start").getAsLong() > day + 24 * 3600 - 1 || config.get("end").getAsLong() < day) continue;
            boolean onThatDay = false;
            for (JsonElement d : config.getAsJsonArray("day_in_week")) {
                onThatDay |= code.equals(str(d.getAsJsonObject(), "code"));
            }
            if (!onThatDay) continue;
            for (JsonElement s : config.getAsJsonArray("slots")) {
                slots.add(minutesOfDay(s.getAsString()));
            }
        }
        return slots;
    }

    private static StandInServer.Response slotConfigurations(JsonObject part, StandInServer.Request request) {
        String userName = request.query.getOrDefault("user_name", "");
        JsonArray results = new JsonArray();
        for (JsonElement e : part.getAsJsonArray("slot_configs")) {
            if (userName.equals(str(e.getAsJsonObject(), "user_name"))) results.add(e);
        }
        return ok(results);
    }

    /**
     * The day's free slots ("HH:mm") between the times of day of from and to: the configured slots of
     * the doctor (or of every doctor of the caller's current company when user_name is empty) less
     * those already booked. full_day tells that the day had slots but all are booked.
     */
    private static StandInServer.Response freeSlots(JsonObject state, JsonObject part, JsonObject user, StandInServer.Request request) {
        long day = startOfDay(longQuery(request, "current_day_time"));
        String userName = request.query.getOrDefault("user_name", "");
        long from = longQuery(request, "from");
        long to = longQuery(request, "to");
        int fromMinute = from > 0 ? minutesOfDay(from) : 0;
        int toMinute = to > 0 ? minutesOfDay(to) : 24 * 60;
        List<String> doctors = new ArrayList<>();
        if (!userName.isEmpty()) {
            doctors.add(userName);
        } else {
            int companyId = user.has("current") ? user.getAsJsonObject("current").get("company_id").getAsInt() : 0;
            for (JsonObject doctor : allDoctors(state, part)) {
                if (companyId == 0 || doctor.get("company_id").getAsInt() == companyId) doctors.add(str(doctor, "user_name"));
            }
        }
        TreeSet<Integer> free = new TreeSet<>();
        boolean anyConfigured = false;
        for (String doctor : doctors) {
            for (int minute : configuredSlots(part, doctor, day)) {
                if (minute < fromMinute || minute > toMinute) continue;
                anyConfigured = true;
                if (bookedAt(part, doctor, day + minute * 60L) == null) free.add(minute);
            }
        }
        JsonArray slots = new JsonArray();
        for (int minute : free) slots.add(String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60));
        JsonObject result = new JsonObject();
        result.add("slots", slots);
        result.addProperty("full_day", anyConfigured && free.isEmpty());
        JsonArray results = new JsonArray();
        results.add(result);
        return ok(results);
    }

    private static StandInServer.Response addSlotConfiguration(JsonObject state, JsonObject part, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject results = request.results();
        String refused = checkConfiguration(results);
        if (refused != null) return error(400, refused);
        JsonObject config = new JsonObject();
        config.addProperty("_id", "slots-" + nextNumber(part.getAsJsonArray("slot_configs"), "_id", "slots-"));
        config.add("day_in_week", results.get("day_in_week"));
        config.add("slots", results.get("slots"));
        config.add("start", results.get("start"));
        config.add("end", results.get("end"));
        long now = System.currentTimeMillis() / 1000;
        config.addProperty("created_at", now);
        config.add("created_by", user.get("user_name"));
        config.addProperty("updated_at", now);
        config.add("updated_by", user.get("user_name"));
        config.add("user_name", user.get("user_name"));
        part.getAsJsonArray("slot_configs").add(config);
        return ok(config);
    }

    private static String checkConfiguration(JsonObject results) {
        if (!results.has("day_in_week") || results.getAsJsonArray("day_in_week").size() == 0) return "Choose the days of the week";
        if (!results.has("slots") || results.getAsJsonArray("slots").size() == 0) return "Add at least one slot";
        if (!results.has("start") || !results.has("end") || results.get("start").getAsLong() > results.get("end").getAsLong()) {
            return "The end date must be after the start date";
        }
        for (JsonElement s : results.getAsJsonArray("slots")) {
            if (!s.getAsString().matches("\\d{1,2}:\\d{2}")) return "Slots are times HH:mm";
        }
        return null;
    }

    private static StandInServer.Response updateSlotConfiguration(JsonObject state, JsonObject part, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject config = findById(part.getAsJsonArray("slot_configs"), request.pathParams.get(0));
        if (config == null) return error(404, "No such configuration");
        if (!str(config, "user_name").equals(str(user, "user_name"))) return error(400, "Not your configuration");
        JsonObject results = request.results();
        String refused = checkConfiguration(results);
        if (refused != null) return error(400, refused);
        for (String key : new String[]{"day_in_week", "slots", "start", "end"}) config.add(key, results.get(key));
        config.addProperty("updated_at", System.currentTimeMillis() / 1000);
        config.add("updated_by", user.get("user_name"));
        return booleanAnswer();
    }

    private static StandInServer.Response deleteSlotConfiguration(JsonObject state, JsonObject part, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonArray configs = part.getAsJsonArray("slot_configs");
        JsonObject config = findById(configs, request.pathParams.get(0));
        if (config == null) return error(404, "No such configuration");
        if (!str(config, "user_name").equals(str(user, "user_name"))) return error(400, "Not your configuration");
        configs.remove(config);
        return booleanAnswer();
    }

    private static StandInServer.Response booleanAnswer() {
        JsonObject body = ok(null).body.getAsJsonObject();
        body.addProperty("results", true);
        return new StandInServer.Response(200, body);
    }

    // ---- appointments ----

    private static JsonObject bookedAt(JsonObject part, String doctor, long start) {
        for (JsonElement e : part.getAsJsonArray("calendar")) {
            JsonObject appointment = e.getAsJsonObject();
            JsonObject meta = appointment.getAsJsonObject("meta");
            if (appointment.get("start").getAsLong() == start && doctor.equals(str(meta, "user_name"))
                    && flag(meta, "is_cancelled") == 0) {
                return appointment;
            }
        }
        return null;
    }

    private static StandInServer.Response book(JsonObject state, JsonObject part, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject order = request.results();
        if (str(order, "patient_fullname").isEmpty()) return error(400, "Choose the patient");
        JsonObject company = order.has("company_id") && !order.get("company_id").isJsonNull()
                ? findCompany(state, order.get("company_id").getAsInt()) : null;
        if (company == null) return error(400, "Choose the hospital");
        JsonObject service = order.has("service_id") && !order.get("service_id").isJsonNull()
                ? findService(part, order.get("service_id").getAsInt()) : null;
        if (service == null) return error(400, "Choose the service");
        long start = order.has("booking_time") && !order.get("booking_time").isJsonNull() ? order.get("booking_time").getAsLong() : 0;
        if (start * 1000 < System.currentTimeMillis()) return error(400, "The appointment time has passed");
        String doctorName = str(order, "user_name");
        JsonObject doctor = null;
        if (!doctorName.isEmpty()) {
            for (JsonObject d : allDoctors(state, part)) {
                if (doctorName.equals(str(d, "user_name"))) doctor = d;
            }
            if (doctor == null) return error(400, "No such doctor");
            if (bookedAt(part, doctorName, start) != null) return error(409, "This time has just been booked, choose another one");
        }
        JsonArray calendar = part.getAsJsonArray("calendar");
        int number = nextNumber(calendar, "_id", "apt-");
        String bookingCode = String.format(Locale.US, "BK%06d", number);
        long now = System.currentTimeMillis() / 1000;

        JsonObject meta = new JsonObject();
        meta.addProperty("order_id", "order-" + number);
        meta.add("company_id", company.get("company_id"));
        meta.add("company_code", company.get("company_code"));
        meta.add("company_name", company.get("company_name"));
        meta.add("user_id", doctor == null ? JsonNull.INSTANCE : doctor.get("user_id"));
        meta.add("user_name", doctor == null ? JsonNull.INSTANCE : doctor.get("user_name"));
        meta.add("user_signature", doctor == null ? JsonNull.INSTANCE : doctor.get("user_signature"));
        for (String key : new String[]{"patient_id", "patient_fullname", "birthday", "phone_number", "sex", "address",
                "service_name", "service_id", "service_category_id", "service_category_name", "branch_id", "branch_name"}) {
            meta.add(key, order.has(key) ? order.get(key) : JsonNull.INSTANCE);
        }
        meta.addProperty("booking_code", bookingCode);
        meta.addProperty("is_verified", 0);
        meta.addProperty("is_used", 0);
        meta.addProperty("is_sms", 0);
        meta.addProperty("is_cancelled", 0);
        meta.addProperty("created_at", now);
        meta.addProperty("start", start);
        meta.add("created_by", user.get("user_name"));
        meta.addProperty("updated_at", now);
        meta.add("updated_by", user.get("user_name"));
        meta.add("cancelled_by_role", JsonNull.INSTANCE);
        meta.add("symtom", order.has("symptoms") ? order.get("symptoms") : JsonNull.INSTANCE);
        meta.add("title", service.get("service_name"));

        JsonObject appointment = new JsonObject();
        appointment.addProperty("_id", "apt-" + number);
        appointment.addProperty("start", start);
        appointment.addProperty("end", start + APPOINTMENT_SECONDS);
        appointment.add("title", service.get("service_name"));
        appointment.addProperty("color", "#2e7d32");
        appointment.add("meta", meta);
        appointment.add("companyName", company.get("company_name"));
        appointment.add("company_id", company.get("company_id"));
        calendar.add(appointment);

        JsonObject result = new JsonObject();
        result.add("_id", appointment.get("_id"));
        result.addProperty("booking_code", bookingCode);
        return ok(result);
    }

    /**
     * created_by lists what a patient or collaborator booked; user_name lists a doctor's
     * appointments. start/end bound the start time, current_day_time picks one day, is_verify and
     * is_cancelled filter by flag, query matches patient, booking code, service or doctor.
     */
    private static StandInServer.Response calendar(JsonObject part, StandInServer.Request request) {
        String createdBy = request.query.get("created_by");
        String doctor = request.query.get("user_name");
        long start = longQuery(request, "start");
        long end = longQuery(request, "end");
        if (request.query.containsKey("current_day_time")) {
            start = startOfDay(longQuery(request, "current_day_time"));
            end = start + 24 * 3600 - 1;
        }
        String query = plain(request.query.getOrDefault("query", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : part.getAsJsonArray("calendar")) {
            JsonObject appointment = e.getAsJsonObject();
            JsonObject meta = appointment.getAsJsonObject("meta");
            long at = appointment.get("start").getAsLong();
            if (createdBy != null && !createdBy.equals(str(meta, "created_by"))) continue;
            if (doctor != null && !doctor.equals(str(meta, "user_name"))) continue;
            if (request.query.containsKey("start") || request.query.containsKey("current_day_time")) {
                if (at < start) continue;
            }
            if ((request.query.containsKey("end") || request.query.containsKey("current_day_time")) && at > end) continue;
            if (request.query.containsKey("is_verify") && flag(meta, "is_verified") != intQuery(request, "is_verify")) continue;
            if (request.query.containsKey("is_cancelled") && flag(meta, "is_cancelled") != intQuery(request, "is_cancelled")) continue;
            if (!query.isEmpty() && !plain(str(meta, "patient_fullname")).contains(query)
                    && !plain(str(meta, "booking_code")).contains(query)
                    && !plain(str(meta, "service_name")).contains(query)
                    && !plain(str(meta, "user_signature")).contains(query)) continue;
            found.add(appointment);
        }
        found.sort(Comparator.comparingLong(a -> a.get("start").getAsLong()));
        JsonArray results = new JsonArray();
        for (JsonObject appointment : found) results.add(appointment);
        return ok(results);
    }

    /** Confirms (is_verified 1), or cancels/rejects (is_cancelled 1 with the canceller's role). */
    private static StandInServer.Response changeAppointment(JsonObject state, JsonObject part, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject appointment = findById(part.getAsJsonArray("calendar"), request.pathParams.get(0));
        if (appointment == null) return error(404, "No such appointment");
        JsonObject meta = appointment.getAsJsonObject("meta");
        String me = str(user, "user_name");
        if (!me.equals(str(meta, "user_name")) && !me.equals(str(meta, "created_by"))) {
            return error(400, "This appointment is not yours");
        }
        JsonObject change = request.results().has("meta") && request.results().get("meta").isJsonObject()
                ? request.results().getAsJsonObject("meta") : new JsonObject();
        if (flag(meta, "is_cancelled") > 0) return error(409, "The appointment has already been cancelled");
        if (flag(meta, "is_used") > 0) return error(409, "The patient has already been examined");
        if (change.has("is_verified") && !change.get("is_verified").isJsonNull() && change.get("is_verified").getAsInt() > 0
                && !me.equals(str(meta, "user_name"))) {
            return error(400, "Only the doctor can confirm the appointment");
        }
        for (String key : new String[]{"is_used", "is_verified", "is_sms", "is_cancelled", "cancelled_by_role"}) {
            if (change.has(key) && !change.get(key).isJsonNull()) meta.add(key, change.get(key));
        }
        meta.addProperty("updated_at", System.currentTimeMillis() / 1000);
        meta.add("updated_by", user.get("user_name"));
        return ok(null);
    }

    // ---- helpers ----

    private static int flag(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : 0;
    }

    private static JsonObject findById(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int intQuery(StandInServer.Request request, String key) {
        String value = request.query.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static long longQuery(StandInServer.Request request, String key) {
        String value = request.query.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /** Lower case without diacritics, so "tran" finds "Trần". */
    private static String plain(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return decomposed.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT).trim();
    }
}
