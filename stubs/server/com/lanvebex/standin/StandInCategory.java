// Part of the stand-in backend server (see StandInServer): the endpoints of the category screens —
// doctors' questions and answers, medical answers, ICD codes, medical-code lookup (the reception
// part's company patients), news and promotions, doctor ratings and the drug search. Their data lives under the seed key "category".
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.lanvebex.standin.StandInAccounts.sessionUser;
import static com.lanvebex.standin.StandInAccounts.str;
import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.refused;
import static com.lanvebex.standin.StandInApi.withUser;
import static com.lanvebex.standin.StandInApi.ok;

final class StandInCategory {

    private StandInCategory() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        server.route("GET", "company/faq", request -> withUser(state, request, user -> listFaq(state, request)));
        server.route("POST", "company/faq", request -> withUser(state, request, user -> askQuestion(state, request, user)));
        server.route("PUT", "company/faq/([^/]+)", request -> withUser(state, request, user -> answerQuestion(state, request, user)));
        server.route("GET", "company/answers", request -> withUser(state, request, user -> medicalAnswers(state, request)));
        server.route("GET", "category/service-icd", request -> withUser(state, request, user -> icd(state)));
        server.route("GET", "company/profile/([^/]+)", request -> withUser(state, request, user -> patientRecord(state, request, user)));
        server.route("GET", "admin/get-news", request -> withUser(state, request, user -> news(state)));
        server.route("GET", "get-comments", request -> withUser(state, request, user -> myComment(state, request, user)));
        server.route("POST", "admin/create-comment", request -> withUser(state, request, user -> rate(state, request, user, null)));
        server.route("PUT", "admin/update-comment/([^/]+)", request -> withUser(state, request,
                user -> rate(state, request, user, request.pathParams.get(0))));
        server.route("GET", "category/pharmacy", request -> withUser(state, request, user -> searchPharmacy(state, request)));
    }

    private static JsonObject data(JsonObject state) {
        return state.getAsJsonObject("category");
    }

    // ---- doctors' questions and answers ----

    /**
     * Questions of one specialty (0: all), newest first, n a page from page p (1 first). With a
     * user name, only the questions that user asked or answered.
     */
    private static StandInServer.Response listFaq(JsonObject state, StandInServer.Request request) {
        int serviceId = intQuery(request, "service_category_id", 0);
        String userName = request.query.getOrDefault("user_name", "");
        int n = Math.max(1, intQuery(request, "n", 20));
        int p = Math.max(1, intQuery(request, "p", 1));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data(state).getAsJsonArray("faq")) {
            JsonObject faq = element.getAsJsonObject();
            if (serviceId != 0 && faq.get("service_category_id").getAsInt() != serviceId) continue;
            if (!userName.isEmpty() && !userName.equals(str(faq, "user_name")) && !answeredBy(faq, userName)) continue;
            matches.add(faq);
        }
        matches.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(matches.size(), p * n); i++) page.add(matches.get(i));
        return ok(page);
    }

    private static boolean answeredBy(JsonObject faq, String userName) {
        for (JsonElement answer : faq.getAsJsonArray("answers")) {
            if (userName.equals(str(answer.getAsJsonObject(), "user_name"))) return true;
        }
        return false;
    }

    private static StandInServer.Response askQuestion(JsonObject state, StandInServer.Request request, JsonObject user) {
        JsonObject results = request.results();
        String desc = str(results, "desc").trim();
        if (desc.isEmpty()) return error(400, "The question is empty");
        if (!results.has("service_category_id") || results.get("service_category_id").isJsonNull()) {
            return error(400, "No specialty chosen");
        }
        JsonArray questions = data(state).getAsJsonArray("faq");
        JsonObject faq = new JsonObject();
        faq.addProperty("_id", "faq-" + (questions.size() + 1) + "-" + System.nanoTime());
        faq.addProperty("desc", desc);
        faq.addProperty("title", str(results, "title"));
        faq.add("user_name", user.get("user_name"));
        faq.add("user_signature", user.get("user_signature"));
        faq.add("sex", user.get("sex"));
        faq.add("service_category_id", results.get("service_category_id"));
        faq.addProperty("service_category_name", str(results, "service_category_name"));
        faq.addProperty("created_at", now());
        faq.add("answers", new JsonArray());
        questions.add(faq);
        return ok(faq);
    }

    /**
     * The app sends the question's whole answer list with the new answer last: the answers already
     * stored are kept as they are, and the ones after them are added as the signed-in user's, who
     * must be a doctor.
     */
    private static StandInServer.Response answerQuestion(JsonObject state, StandInServer.Request request, JsonObject user) {
        JsonObject faq = null;
        for (JsonElement element : data(state).getAsJsonArray("faq")) {
            if (request.pathParams.get(0).equals(str(element.getAsJsonObject(), "_id"))) faq = element.getAsJsonObject();
        }
        if (faq == null) return error(404, "No such question");
        JsonObject results = request.results();
        JsonArray stored = faq.getAsJsonArray("answers");
        JsonArray sent = results.has("answers") && results.get("answers").isJsonArray()
                ? results.getAsJsonArray("answers") : new JsonArray();
        if (sent.size() <= stored.size()) return error(400, "No new answer");
        if (!isDoctor(user)) return refused("Only doctors answer questions");
        List<JsonObject> added = new ArrayList<>();
        for (int i = stored.size(); i < sent.size(); i++) {
            JsonObject answer = sent.get(i).getAsJsonObject();
            if (!user.get("user_name").getAsString().equals(str(answer, "user_name"))) {
                return refused("An answer can only be given in one's own name");
            }
            if (str(answer, "content").trim().isEmpty()) return error(400, "The answer is empty");
            JsonObject entry = new JsonObject();
            entry.add("user_name", user.get("user_name"));
            entry.add("user_signature", user.get("user_signature"));
            entry.addProperty("content", str(answer, "content"));
            entry.add("sex", user.get("sex"));
            entry.addProperty("created_at", now());
            entry.addProperty("user_rate", "");
            entry.addProperty("rate", 0);
            added.add(entry);
        }
        for (JsonObject entry : added) stored.add(entry);
        return ok(faq);
    }

    private static boolean isDoctor(JsonObject user) {
        for (JsonElement at : user.getAsJsonArray("at_companies")) {
            for (JsonElement role : at.getAsJsonObject().getAsJsonArray("roles")) {
                JsonObject r = role.getAsJsonObject();
                if (r.get("role_id").getAsInt() == 1 && r.has("status") && r.get("status").getAsInt() == 1) return true;
            }
        }
        return false;
    }

    // ---- medical answers, ICD ----

    /** The knowledge base of one specialty (0: all). */
    private static StandInServer.Response medicalAnswers(JsonObject state, StandInServer.Request request) {
        int serviceId = intQuery(request, "service_category_id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement element : data(state).getAsJsonArray("medical_answers")) {
            JsonObject entry = element.getAsJsonObject();
            if (serviceId != 0 && entry.get("service_category_id").getAsInt() != serviceId) continue;
            JsonObject answer = new JsonObject();
            answer.add("title", entry.get("title"));
            answer.add("answer", entry.get("answer"));
            answer.add("description", entry.get("description"));
            list.add(answer);
        }
        return ok(list);
    }

    private static StandInServer.Response icd(JsonObject state) {
        JsonObject icd = data(state).getAsJsonObject("icd");
        JsonObject results = new JsonObject();
        results.add("service_icd", icd.get("codes"));
        results.add("service_icd_chapter", icd.get("chapters"));
        results.add("service_icd_group", icd.get("groups"));
        return ok(results);
    }

    // ---- medical code (patient record) lookup ----

    /**
     * A patient of the signed-in user's current company, by its id (the medical code): the phone
     * number the company has, and whether that number must first be confirmed by SMS
     * (StandInReception.needsSms). An unknown code is refused with no message.
     */
    private static StandInServer.Response patientRecord(JsonObject state, StandInServer.Request request, JsonObject user) {
        if (!user.has("current")) return error(400, "No company chosen");
        int companyId = user.getAsJsonObject("current").get("company_id").getAsInt();
        long patientId;
        try {
            patientId = Long.parseLong(request.pathParams.get(0));
        } catch (NumberFormatException e) {
            return refused(null);
        }
        JsonObject patient = StandInReception.findCompanyPatient(state, companyId, patientId);
        if (patient == null) return refused(null);
        JsonObject result = new JsonObject();
        result.addProperty("patient_id", patientId);
        result.add("phone_number_at_company", patient.get("phone_number"));
        result.addProperty("send_sms", StandInReception.needsSms(patient, user));
        return ok(result);
    }

    // ---- news and promotions ----

    /**
     * admin/get-news takes no query: it answers every news category, each with its entries
     * ({new_category_id, new_category_name, quantity, datas}), from the "news" list of every seed
     * key that has one (promotions are under "category"; other areas may add their categories the
     * same way), ordered by category id.
     */
    private static StandInServer.Response news(JsonObject state) {
        List<JsonObject> categories = new ArrayList<>();
        for (String key : state.keySet()) {
            JsonElement part = state.get(key);
            if (!part.isJsonObject() || !part.getAsJsonObject().has("news")) continue;
            for (JsonElement element : part.getAsJsonObject().getAsJsonArray("news")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                JsonArray datas = category.has("datas") ? category.getAsJsonArray("datas") : new JsonArray();
                for (JsonElement entry : datas) {
                    entry.getAsJsonObject().add("new_category_id", category.get("new_category_id"));
                    entry.getAsJsonObject().add("new_category_name", category.get("new_category_name"));
                }
                category.add("datas", datas);
                category.addProperty("quantity", datas.size());
                categories.add(category);
            }
        }
        categories.sort((a, b) -> Integer.compare(a.get("new_category_id").getAsInt(), b.get("new_category_id").getAsInt()));
        JsonArray list = new JsonArray();
        categories.forEach(list::add);
        return ok(list);
    }

    // ---- doctor ratings ----

    /** The signed-in user's latest rating at the company, as one {_id, comment, rate, user_name_rated, ...}. */
    private static StandInServer.Response myComment(JsonObject state, StandInServer.Request request, JsonObject user) {
        int companyId = intQuery(request, "company_id", 0);
        JsonObject latest = null;
        for (JsonElement element : data(state).getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("company_id").getAsInt() == companyId
                    && user.get("user_name").getAsString().equals(str(comment, "user_name"))) {
                latest = comment;
            }
        }
        return ok(latest);
    }

    /**
     * A new rating (id null) or a change to one of the user's own: 1 to 5 stars for a doctor that
     * category/doctor lists, at the user's current company.
     */
    private static StandInServer.Response rate(JsonObject state, StandInServer.Request request, JsonObject user, String id) {
        JsonObject results = request.results();
        int stars = results.has("rate") && !results.get("rate").isJsonNull() ? results.get("rate").getAsInt() : 0;
        if (stars < 1 || stars > 5) return error(400, "A rating is 1 to 5 stars");
        JsonObject doctor = StandInAppointments.findDoctor(state, str(results, "user_name_rated"));
        if (doctor == null) return error(404, "No such doctor");
        JsonArray comments = data(state).getAsJsonArray("comments");
        JsonObject comment = null;
        if (id == null) {
            comment = new JsonObject();
            comment.addProperty("_id", "comment-" + (comments.size() + 1));
            comment.add("user_name", user.get("user_name"));
            comment.addProperty("company_id", user.has("current")
                    ? user.getAsJsonObject("current").get("company_id").getAsInt() : 0);
            comments.add(comment);
        } else {
            for (JsonElement element : comments) {
                if (id.equals(str(element.getAsJsonObject(), "_id"))) comment = element.getAsJsonObject();
            }
            if (comment == null) return error(404, "No such rating");
            if (!user.get("user_name").getAsString().equals(str(comment, "user_name"))) return refused("Not your rating");
        }
        comment.addProperty("comment", str(results, "comment"));
        comment.addProperty("rate", stars);
        comment.add("user_name_rated", doctor.get("user_name"));
        comment.add("user_signature_rated", doctor.get("user_signature"));
        comment.addProperty("created_at", now());
        return ok(comment);
    }

    // ---- drugs ----

    /** Drugs whose name, code or uses contain the query, ignoring case. */
    private static StandInServer.Response searchPharmacy(JsonObject state, StandInServer.Request request) {
        String query = request.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement element : data(state).getAsJsonArray("pharmacy")) {
            JsonObject drug = element.getAsJsonObject();
            String text = (str(drug, "pharma_name") + "\n" + str(drug, "pharma_code") + "\n" + str(drug, "uses"))
                    .toLowerCase(Locale.ROOT);
            if (text.contains(query)) list.add(drug);
        }
        return ok(list);
    }

    // ---- helpers ----

    private static int intQuery(StandInServer.Request request, String key, int fallback) {
        try {
            return Integer.parseInt(request.query.getOrDefault(key, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
