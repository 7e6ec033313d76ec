// Part of the stand-in backend server (see StandInServer): accounts, sessions, companies and roles.
// Passwords and session tokens are checked against the server's state. A phone-code sign-in is
// accepted when its access token is the one the sign-in stand-in (stubs/java/com/google/firebase/auth)
// hands out for that number: "firebase-id-token:" + the number as it was sent.
package com.lanvebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.lanvebex.standin.StandInApi.error;
import static com.lanvebex.standin.StandInApi.nextNumber;
import static com.lanvebex.standin.StandInApi.ok;
import static com.lanvebex.standin.StandInApi.refused;

final class StandInAccounts {

    private StandInAccounts() {
    }

    static void register(StandInServer server) {
        JsonObject state = server.state;
        server.route("POST", "login", request -> login(state, request));
        server.route("POST", "login-by-firebase-auth", request -> loginByPhoneCode(state, request, false));
        server.route("POST", "register", request -> loginByPhoneCode(state, request, true));
        server.route("GET", "users", request -> checkUser(state, request));
        server.route("GET", "account/users/([^/]+)", request -> {
            JsonObject user = sessionUser(state, request);
            if (user == null) return error(401, "Unauthorized");
            JsonObject wanted = findUser(state, request.pathParams.get(0));
            return wanted == null ? error(404, "No such user") : ok(userInfo(state, wanted, true));
        });
        server.route("PUT", "account/users/([^/]+)", request -> updateProfile(state, request));
        server.route("PUT", "account/register-role/([^/]+)", request -> registerRole(state, request));
        server.route("POST", "company/current", request -> currentCompany(state, request));
        server.route("GET", "auth/refresh_token", request -> refreshToken(state, request));
        server.route("GET", "logout", request -> {
            String token = bearer(request);
            if (token != null) state.getAsJsonObject("sessions").remove(token);
            JsonObject body = ok(null).body.getAsJsonObject();
            body.addProperty("results", true);
            return new StandInServer.Response(200, body);
        });
    }

    // ---- sessions ----

    static String bearer(StandInServer.Request request) {
        String header = request.headers.get("authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** The user whose live session token the request carries, or null (the caller answers 401). */
    static JsonObject sessionUser(JsonObject state, StandInServer.Request request) {
        String token = bearer(request);
        JsonObject sessions = state.getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) return null;
        JsonObject session = sessions.getAsJsonObject(token);
        if (session.has("expired") && session.get("expired").getAsBoolean()) return null;
        return findUser(state, session.get("user_name").getAsString());
    }

    private static String newSession(JsonObject state, JsonObject user) {
        String token = "token-" + UUID.randomUUID();
        JsonObject session = new JsonObject();
        session.addProperty("user_name", user.get("user_name").getAsString());
        session.addProperty("expired", false);
        state.getAsJsonObject("sessions").add(token, session);
        return token;
    }

    /**
     * A 401 comes back for an expired token; the app then asks here for a new one. Calls that went out
     * together each ask, with the old token or with the new one another call was given: all get the
     * session the first one made.
     */
    private static StandInServer.Response refreshToken(JsonObject state, StandInServer.Request request) {
        String token = bearer(request);
        JsonObject sessions = state.getAsJsonObject("sessions");
        if (!state.has("refreshed")) state.add("refreshed", new JsonObject());
        JsonObject refreshed = state.getAsJsonObject("refreshed");
        if (token != null && refreshed.has(token)) token = refreshed.get(token).getAsString();
        if (token == null || !sessions.has(token)) return error(401, "Unknown session");
        JsonObject session = sessions.getAsJsonObject(token);
        if (session.has("revoked") && session.get("revoked").getAsBoolean()) return error(401, "Session revoked");
        String newToken = token;
        if (session.has("expired") && session.get("expired").getAsBoolean()) {
            sessions.remove(token);
            newToken = newSession(state, findUser(state, session.get("user_name").getAsString()));
            refreshed.addProperty(token, newToken);
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("expire", "3600");
        body.addProperty("token", newToken);
        return new StandInServer.Response(200, body);
    }

    // ---- log-in and registration ----

    private static StandInServer.Response login(JsonObject state, StandInServer.Request request) {
        JsonObject results = request.results();
        String userName = str(results, "user_name");
        String password = str(results, "password");
        if (userName.isEmpty()) {
            // No user name: the signed-in user sets a password (the set-up step after a phone-code
            // log-in sends its new password this way).
            JsonObject user = sessionUser(state, request);
            if (user == null) return error(401, "Unauthorized");
            if (password.isEmpty()) return refused("Password is empty");
            user.addProperty("password", password);
            return loginAnswer(state, user, request);
        }
        JsonObject user = findUser(state, userName);
        if (user == null || !user.has("password") || !password.equals(user.get("password").getAsString())) {
            return refused(null);
        }
        return loginAnswer(state, user, request);
    }

    /** login-by-firebase-auth, and register (which also sets the password, making the account if new). */
    private static StandInServer.Response loginByPhoneCode(JsonObject state, StandInServer.Request request, boolean register) {
        JsonObject results = request.results();
        String phone = str(results, "user_name");
        if (!("firebase-id-token:" + phone).equals(str(results, "access_token"))) {
            return error(401, "The phone number was not verified");
        }
        String userName = localNumber(phone);
        JsonObject user = findUser(state, userName);
        if (user == null) {
            if (!register) return refused("No account for this phone number");
            user = new JsonObject();
            user.addProperty("user_name", userName);
            user.addProperty("phone_number", userName);
            user.addProperty("user_fullname", "");
            user.addProperty("user_id", nextNumber(state.getAsJsonArray("users"), "user_id", ""));
            user.add("services", new JsonArray());
            user.add("at_companies", new JsonArray());
            state.getAsJsonArray("users").add(user);
        }
        if (register) {
            String password = str(results, "password");
            if (password.isEmpty()) return refused("Password is empty");
            user.addProperty("password", password);
        }
        return loginAnswer(state, user, request);
    }

    private static StandInServer.Response checkUser(JsonObject state, StandInServer.Request request) {
        JsonObject user = findUser(state, request.query.getOrDefault("user_name", ""));
        JsonObject result = new JsonObject();
        result.addProperty("is_registered", user != null);
        result.addProperty("has_password", user != null && user.has("password"));
        result.addProperty("domain", "");
        result.addProperty("mode", "");
        return ok(result);
    }

    private static StandInServer.Response loginAnswer(JsonObject state, JsonObject user, StandInServer.Request request) {
        JsonObject results = new JsonObject();
        results.addProperty("app_version", state.getAsJsonObject("config").get("app_version").getAsString());
        JsonArray companies = new JsonArray();
        for (JsonElement at : atCompanies(state, user)) {
            companies.add(findCompany(state, at.getAsJsonObject().get("company_id").getAsInt()));
        }
        results.add("companies", companies);
        results.add("roles", state.getAsJsonArray("roles"));
        results.add("user_info", userInfo(state, user, false));
        results.add("user_info_at_company", userInfoAtCompanies(state, user));
        results.add("services", state.getAsJsonArray("services"));
        StandInServer.Response answer = ok(results);
        answer.body.getAsJsonObject().addProperty("token", newSession(state, user));
        return answer;
    }

    // ---- profile, roles and the current company ----

    private static StandInServer.Response updateProfile(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        if (!user.get("user_name").getAsString().equals(request.pathParams.get(0))) return error(403, "Not your account");
        JsonObject results = request.results();
        for (String key : new String[]{"user_fullname", "user_signature", "sex", "phone_number", "birthday",
                "medical_history", "allergy", "address", "email", "services"}) {
            if (results.has(key) && !results.get(key).isJsonNull()) user.add(key, results.get(key));
        }
        // The medical code (patient id) belongs to a company: the one sent, else the current one; 0 means none given.
        JsonElement companyId = results.has("company_id") && !results.get("company_id").isJsonNull() ? results.get("company_id")
                : user.has("current") ? user.getAsJsonObject("current").get("company_id") : null;
        if (results.has("patient_id") && !results.get("patient_id").isJsonNull()
                && results.get("patient_id").getAsLong() > 0 && companyId != null) {
            JsonObject at = atCompany(user, companyId.getAsInt());
            if (at != null) at.add("patient_id", results.get("patient_id"));
        }
        JsonObject body = ok(null).body.getAsJsonObject();
        body.addProperty("results", true);
        return new StandInServer.Response(200, body);
    }

    /**
     * A doctor's or collaborator's request to work at a company: the role waits for approval (status 2).
     * A patient (role 3) is registered at once.
     */
    private static StandInServer.Response registerRole(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        if (!user.get("user_name").getAsString().equals(request.pathParams.get(0))) return error(403, "Not your account");
        JsonObject results = request.results();
        int companyId = results.get("company_id").getAsInt();
        int roleId = results.get("register_role").getAsInt();
        if (findCompany(state, companyId) == null) return error(404, "No such company");
        for (String key : new String[]{"user_fullname", "user_signature", "sex", "phone_number", "birthday", "address", "services"}) {
            if (results.has(key) && !results.get(key).isJsonNull()) user.add(key, results.get(key));
        }
        JsonObject at = atCompany(user, companyId);
        if (at == null) {
            at = new JsonObject();
            at.addProperty("company_id", companyId);
            at.add("roles", new JsonArray());
            user.getAsJsonArray("at_companies").add(at);
        }
        JsonObject role = null;
        for (JsonElement r : at.getAsJsonArray("roles")) {
            if (r.getAsJsonObject().get("role_id").getAsInt() == roleId) role = r.getAsJsonObject();
        }
        if (role == null) {
            role = new JsonObject();
            role.addProperty("role_id", roleId);
            at.getAsJsonArray("roles").add(role);
        }
        boolean active = roleId == 3 || role.has("status") && role.get("status").getAsInt() == 1;
        role.addProperty("status", active ? 1 : 2);
        return ok(null);
    }

    private static StandInServer.Response currentCompany(JsonObject state, StandInServer.Request request) {
        JsonObject user = sessionUser(state, request);
        if (user == null) return error(401, "Unauthorized");
        JsonObject results = request.results();
        int companyId = results.get("company_id").getAsInt();
        int roleId = results.get("role_id").getAsInt();
        boolean offered = false;
        for (JsonElement at : atCompanies(state, user)) {
            offered |= at.getAsJsonObject().get("company_id").getAsInt() == companyId;
        }
        if (!offered) return error(403, "Not a member of this company");
        // Any known role may be chosen: one not yet approved is then registered for (RegisterRoleActivity).
        boolean knownRole = false;
        for (JsonElement r : state.getAsJsonArray("roles")) {
            knownRole |= r.getAsJsonObject().get("role_id").getAsInt() == roleId;
        }
        if (!knownRole) return error(403, "No such role");
        JsonObject current = new JsonObject();
        current.addProperty("company_id", companyId);
        current.addProperty("role_id", roleId);
        user.add("current", current);
        return ok(null);
    }

    // ---- lookups shared with the other parts ----

    static JsonObject findUser(JsonObject state, String userName) {
        String wanted = localNumber(userName);
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("user_name").getAsString().equals(wanted)) return u.getAsJsonObject();
        }
        return null;
    }

    static JsonObject findCompany(JsonObject state, int companyId) {
        for (JsonElement c : state.getAsJsonArray("companies")) {
            if (c.getAsJsonObject().get("company_id").getAsInt() == companyId) return c.getAsJsonObject();
        }
        return null;
    }

    static JsonObject atCompany(JsonObject user, int companyId) {
        for (JsonElement at : user.getAsJsonArray("at_companies")) {
            if (at.getAsJsonObject().get("company_id").getAsInt() == companyId) return at.getAsJsonObject();
        }
        return null;
    }

    /**
     * The companies the user is at; a new account, at none yet, is offered every company, with no
     * role registered, and registers for one of them as a known user registers for another.
     */
    private static JsonArray atCompanies(JsonObject state, JsonObject user) {
        if (user.getAsJsonArray("at_companies").size() > 0) return user.getAsJsonArray("at_companies");
        JsonArray offered = new JsonArray();
        for (JsonElement company : state.getAsJsonArray("companies")) {
            JsonObject at = new JsonObject();
            at.add("company_id", company.getAsJsonObject().get("company_id"));
            at.add("roles", new JsonArray());
            offered.add(at);
        }
        return offered;
    }

    /** The user's profile as the app reads it (UserInformation / GetUserInfoData). */
    static JsonObject userInfo(JsonObject state, JsonObject user, boolean withCompanies) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("at_companies");
        info.remove("current");
        if (withCompanies) info.add("user_info_at_company", userInfoAtCompanies(state, user));
        return info;
    }

    private static JsonArray userInfoAtCompanies(JsonObject state, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : atCompanies(state, user)) {
            JsonObject at = element.getAsJsonObject();
            JsonObject company = findCompany(state, at.get("company_id").getAsInt());
            JsonObject entry = new JsonObject();
            entry.add("company_id", company.get("company_id"));
            entry.add("company_code", company.get("company_code"));
            entry.add("company_name", company.get("company_name"));
            entry.add("email", user.get("email"));
            entry.add("patient_id", at.get("patient_id"));
            // Every role is listed; one the user has not registered for has status 0.
            JsonArray roles = new JsonArray();
            for (JsonElement known : state.getAsJsonArray("roles")) {
                JsonObject role = known.getAsJsonObject().deepCopy();
                role.addProperty("status", 0);
                for (JsonElement r : at.getAsJsonArray("roles")) {
                    if (r.getAsJsonObject().get("role_id").getAsInt() == role.get("role_id").getAsInt()) {
                        role.add("status", r.getAsJsonObject().get("status"));
                    }
                }
                roles.add(role);
            }
            entry.add("roles", roles);
            entry.add("user_fullname", user.get("user_fullname"));
            entry.add("user_id", user.get("user_id"));
            entry.add("user_name", user.get("user_name"));
            entry.add("user_signature", user.get("user_signature"));
            list.add(entry);
        }
        return list;
    }

    /** The numbers are stored as dialled at home: "+84912345678" and "0912345678" are one account. */
    static String localNumber(String phone) {
        String digits = phone.trim();
        if (digits.startsWith("+84")) return "0" + digits.substring(3);
        return digits;
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
