// Stands in for the app's REST backend, which can't be had here: a small working HTTP server (JDK
// com.sun.net.httpserver + Gson) on 127.0.0.1 that serves, for real, the endpoints the app's start
// and account jobs call, at the paths of the app's Retrofit interfaces and with the JSON names its
// models read. Test code only; never compiled into the app.
package com.sollador.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.sollador.backend.BackendStore.AppVersion;
import com.sollador.backend.BackendStore.CourseClass;
import com.sollador.backend.BackendStore.Division;
import com.sollador.backend.BackendStore.Enrolment;
import com.sollador.backend.BackendStore.Org;
import com.sollador.backend.BackendStore.Session;
import com.sollador.backend.BackendStore.Student;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The backend stand-in. {@code BackendStandIn.start()} (port 8585, the app's BuildConfig.BASE_URL
 * http://127.0.0.1:8585/api/ and exam host .../exam/), {@link #store()} for the data, {@link #stop()}.
 * <p>
 * Replies use the app's envelope {"data": ..., "info": {"page_count", "current_page", "message",
 * "status"}} ("success"/"error"), except the login calls, which answer the token object
 * (SolladorLoginResponse) directly. Calls the app makes before login take no token; the others
 * need {@code Authorization: bearer <token>} with a token from org-login or class-login of a
 * session that has not ended (else 401). Lists filter by their query parameters and, when asked
 * for a page, page by 10.
 */
public final class BackendStandIn {

    public static final int DEFAULT_PORT = 8585;
    public static final int PAGE_SIZE = 10;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new LinkedHashMap<>();

    // ------------------------------------------------------------------------------------------
    // Life cycle
    // ------------------------------------------------------------------------------------------

    /** Starts on 8585 with the default seed. */
    public static BackendStandIn start() {
        return start(DEFAULT_PORT, null);
    }

    /** Starts on the port (0 = any free port) with the default seed. */
    public static BackendStandIn start(int port) {
        return start(port, null);
    }

    /** Starts on the port with the seed file (null = default, see {@link BackendStore#findSeed}). */
    public static BackendStandIn start(int port, String seedFile) {
        try {
            return new BackendStandIn(port, new BackendStore(seedFile));
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    private BackendStandIn(int port, BackendStore store) throws IOException {
        this.store = store;
        // the payment stand-in answers unpaid again: a test's "paid" never reaches the next test
        com.razorpay.Checkout.clearNextAnswer();
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Stops listening at once and frees the port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public BackendStore store() {
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** http://127.0.0.1:PORT/exam/ */
    public String examBaseUrl() {
        return "http://127.0.0.1:" + port() + "/exam/";
    }

    /** Runs the stand-in until killed: [port] [seed file]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String seed = args.length > 1 ? args[1] : null;
        BackendStandIn b = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("backend stand-in listening on " + b.baseUrl() + " and " + b.examBaseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------------------------------
    // Routes
    // ------------------------------------------------------------------------------------------

    private void registerRoutes() {
        // before login: no token
        api("GET", "GetOrgDetails", this::orgDetails);
        api("GET", "student-resources", this::studentResources);
        api("GET", "app-version", this::appVersion);
        api("POST", "app-registration", this::appRegistration);
        api("POST", "org-login", this::orgLogin);
        api("POST", "device-check", this::deviceCheck);
        api("POST", "force-logout", this::forceLogout);
        api("GET", "features", this::features);
        api("GET", "class-names", this::classNames);
        api("POST", "user-registration", this::userRegistration);
        api("POST", "forgot-password", this::forgotPassword);
        api("POST", "forgot-username", this::forgotUsername);
        // with a token
        api("POST", "class-login", this::classLogin);
        api("GET", "getAssignedClassList", this::assignedClassList);
        api("POST", "logout", this::logout);
        api("GET", "user", this::user);
        api("POST", "active-user", this::activeUser);
        api("GET", "app-subscription-plans", this::subscriptionPlans);
        api("GET", "user-payment-history", this::paymentHistory);
        api("GET", "GetNotification", this::notifications);
        api("GET", "student-activity", this::tasks);
        api("GET", "quiz-record", this::quizRecords);
        routes.put("GET /exam/quiz-record", this::quizRecords);
        api("GET", "teacher-exam-association", this::examResultsList);
        api("GET", "exam-category-student", this::examCategoriesList);
        api("GET", "student-data-get", this::examAttemptData);
        routes.put("GET /exam/student-data-get", this::examAttemptData);
        api("GET", "course-subjects", this::courseSubjects);
        VideoRoutes.register(this);
        ExamRoutes.register(this);
        StudentRoutes.register(this);
        PaymentRoutes.register(this);
        ProfileRoutes.register(this);
        ReportRoutes.register(this);
        ContentRoutes.register(this);
    }

    /** Registers a route on the api host; a path segment {name} matches any one segment (Call.p). */
    void api(String method, String path, Route route) {
        routes.put(method + " /api/" + path, route);
    }

    /** Registers a route on the exam host (/exam/). */
    void exam(String method, String path, Route route) {
        routes.put(method + " /exam/" + path, route);
    }

    /** The route for the method and path: an exact key first, else one whose {name} segments match. */
    private Route route(String method, String path, Map<String, String> params) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        String[] want = (method + " " + path).split("/", -1);
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] have = e.getKey().split("/", -1);
            if (!e.getKey().contains("{") || have.length != want.length) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < have.length && same; i++) {
                if (have[i].startsWith("{") && have[i].endsWith("}") && !want[i].isEmpty()) {
                    found.put(have[i].substring(1, have[i].length() - 1), URLDecoder.decode(want[i], StandardCharsets.UTF_8));
                } else {
                    same = have[i].equals(want[i]);
                }
            }
            if (same) {
                params.putAll(found);
                return e.getValue();
            }
        }
        return null;
    }

    @FunctionalInterface
    interface Route {
        Reply handle(Call call);
    }

    /** One request: method, path, its {name} parameters, query, body and the bearer token. */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query;
        final String rawBody;
        final String bearer;
        /** The body's bytes as sent (a multipart upload's file is not text). */
        byte[] bytes;
        private JsonObject body;

        Call(String method, String path, Map<String, String> query, String rawBody, String bearer) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.rawBody = rawBody;
            this.bearer = bearer;
        }

        /** A path parameter ({name} in the route). */
        String p(String name) {
            return params.get(name);
        }

        /** A query parameter, null when absent or empty. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject body() {
            if (body == null) {
                if (rawBody == null || rawBody.trim().isEmpty()) {
                    throw new ApiError(400, "The request needs a JSON body.");
                }
                try {
                    JsonElement e = JsonParser.parseString(rawBody);
                    if (!e.isJsonObject()) {
                        throw new ApiError(400, "The request body must be a JSON object.");
                    }
                    body = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(400, "The request body is not valid JSON.");
                }
            }
            return body;
        }

        String b(String key) {
            String v = BackendStore.str(body(), key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        /** The session of the bearer token, or null when there is none or it is not valid. */
        Session session() {
            // The exam host (/exam/) takes only exam tokens (POST /exam/user-login); /api/ the others.
            Session s = path.startsWith("/exam/") ? store.sessionForExamToken(bearer) : store.sessionForToken(bearer);
            return s != null && s.active ? s : null;
        }

        /** The session of the bearer token; 401 when missing, unknown or ended. */
        Session requireSession() {
            if (bearer == null) {
                throw new ApiError(401, "Please log in: this call needs an access token.");
            }
            Session s = session();
            if (s == null) {
                throw new ApiError(401, "Your session has ended or the access token is not valid. Please log in again.");
            }
            return s;
        }

        Student requireStudent() {
            Student st = store.student(requireSession().studentId);
            if (st == null) {
                throw new ApiError(401, "This account no longer exists.");
            }
            return st;
        }

        /**
         * The student whose records a list is about: the one named by the query parameter, else the
         * token's. Naming another student than the token's is refused (403).
         */
        Student owner(String param) {
            Student me = requireStudent();
            String id = q(param);
            if (id != null && !id.equals(me.id)) {
                throw new ApiError(403, "You can only see your own records.");
            }
            return me;
        }
    }

    /** An answer: HTTP status and JSON body. */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A refusal: status and a readable message (put in info.message). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Dispatch
    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getRawPath();
        if (MediaFiles.serve(ex, method, path)) {
            return;
        }
        String rawQuery = ex.getRequestURI().getRawQuery();
        Reply reply;
        try {
            String body;
            byte[] bytes;
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
                body = new String(bytes, StandardCharsets.UTF_8);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = null;
            if (auth != null) {
                String a = auth.trim();
                if (a.regionMatches(true, 0, "bearer ", 0, 7)) {
                    bearer = a.substring(7).trim();
                    if (bearer.isEmpty() || "null".equals(bearer)) {
                        bearer = null;
                    }
                }
            }
            Call call = new Call(method, path, parseQuery(rawQuery), body, bearer);
            call.bytes = bytes;
            Route route = route(method, path, call.params);
            synchronized (store) {
                try {
                    if (route == null) {
                        throw new ApiError(knownPath(path) ? 405 : 404,
                                knownPath(path) ? "Method " + method + " is not allowed here." : "No such endpoint: " + path);
                    }
                    reply = route.handle(call);
                } catch (ApiError e) {
                    reply = errorReply(e, path);
                } catch (RuntimeException e) {
                    reply = errorReply(new ApiError(500, "Server error: " + e), path);
                }
                store.log(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery) + " -> " + reply.status);
            }
        } catch (IOException | RuntimeException e) {
            reply = new Reply(500, envelope(new JsonArray(), 1, 1, "Server error: " + e, "error"));
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    private boolean knownPath(String path) {
        for (String key : routes.keySet()) {
            if (key.substring(key.indexOf(' ') + 1).equals(path)) {
                return true;
            }
        }
        return false;
    }

    private Reply errorReply(ApiError e, String path) {
        JsonObject body = envelope(new JsonArray(), 1, 1, e.getMessage(), "error");
        if (path.endsWith("-login")) {
            // The login calls' callers read a token object; an OAuth-style error goes with it.
            body.addProperty("error", e.status == 401 ? "invalid_grant" : "invalid_request");
            body.addProperty("error_description", e.getMessage());
            body.addProperty("message", e.getMessage());
        }
        return new Reply(e.status, body);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------
    // Envelope and paging
    // ------------------------------------------------------------------------------------------

    static JsonObject envelope(JsonElement data, int pageCount, int currentPage, String message, String status) {
        JsonObject info = new JsonObject();
        info.addProperty("page_count", pageCount);
        info.addProperty("current_page", currentPage);
        info.addProperty("message", message);
        info.addProperty("status", status);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("info", info);
        return o;
    }

    static Reply ok(JsonElement data, String message) {
        return new Reply(200, envelope(data, 1, 1, message, "success"));
    }

    static JsonArray array(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /**
     * The items with page info. With a page parameter: that page (1-based; 0 or below = the first)
     * of 10 items. Without one: all items as a single page.
     */
    static Reply page(List<JsonObject> items, Call call, String message) {
        String msg = items.isEmpty() ? "No records found." : message;
        String p = call.q("page");
        if (p == null) {
            JsonArray all = new JsonArray();
            items.forEach(all::add);
            return new Reply(200, envelope(all, 1, 1, msg, "success"));
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "page must be a number.");
        }
        int pageCount = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            data.add(items.get(i));
        }
        return new Reply(200, envelope(data, pageCount, page, msg, "success"));
    }

    /** Items whose key equals the query parameter's value (all items when the parameter is absent). */
    static Predicate<JsonObject> matches(Call call, String param, String key) {
        String want = call.q(param);
        return o -> want == null || want.equals(BackendStore.str(o, key));
    }

    // ------------------------------------------------------------------------------------------
    // Start: organisation, branding, app version, device registration
    // ------------------------------------------------------------------------------------------

    /** GET GetOrgDetails?org_id: the organisation's app id, client credentials, api key, subscription. */
    private Reply orgDetails(Call c) {
        String orgId = c.q("org_id");
        if (orgId == null) {
            throw new ApiError(400, "org_id is required.");
        }
        Org org = store.org();
        if (!orgId.equals(org.orgId)) {
            throw new ApiError(404, "No organisation with id " + orgId + ".");
        }
        JsonObject o = new JsonObject();
        o.addProperty("org_id", org.orgId);
        o.addProperty("org_name", org.name);
        o.addProperty("content_app_id", org.contentAppId);
        o.addProperty("client_id", org.clientId);
        o.addProperty("client_secret", org.clientSecret);
        o.addProperty("api_key", org.apiKey);
        o.addProperty("subscription", org.subscription);
        o.addProperty("status", org.status);
        return ok(array(o), "Organisation details.");
    }

    /** GET student-resources?status&org_id&page: the organisation's branding (colours, logos). */
    private Reply studentResources(Call c) {
        if (c.q("org_id") == null) {
            throw new ApiError(400, "org_id is required.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.studentResources()) {
            if (matches(c, "org_id", "org_id").test(r) && matches(c, "status", "status").test(r)) {
                out.add(r);
            }
        }
        return page(out, c, "Student resources.");
    }

    /** GET app-version?content_app_id&version_code: the newest published build of the app. */
    private Reply appVersion(Call c) {
        String appId = c.q("content_app_id");
        if (appId == null) {
            throw new ApiError(400, "content_app_id is required.");
        }
        String vc = c.q("version_code");
        int installed = -1;
        if (vc != null) {
            try {
                installed = Integer.parseInt(vc);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "version_code must be a number.");
            }
        }
        AppVersion v = store.appVersion(appId);
        if (v == null) {
            throw new ApiError(404, "No published version for content app " + appId + ".");
        }
        JsonObject o = new JsonObject();
        o.addProperty("content_app_id", v.contentAppId);
        o.addProperty("version_code", v.versionCode);
        o.addProperty("version_name", v.versionName);
        o.addProperty("update_type", v.updateType);
        String msg = installed >= 0 && v.versionCode > installed
                ? (v.updateType == 702 ? "A required update is available." : "An update is available.")
                : "The app is up to date.";
        return ok(array(o), msg);
    }

    /** POST app-registration: records this install; its id becomes the app's login app id. */
    private Reply appRegistration(Call c) {
        JsonObject body = c.body();
        String appId = c.b("content_app_id");
        if (appId != null && !appId.equals(store.org().contentAppId) && store.classByContentAppId(appId) == null) {
            throw new ApiError(422, "Unknown content app " + appId + ".");
        }
        JsonObject r = store.register(body);
        JsonObject o = new JsonObject();
        o.addProperty("id", BackendStore.str(r, "id"));
        o.addProperty("device_id", BackendStore.str(r, "device_id"));
        o.addProperty("content_app_id", BackendStore.str(r, "content_app_id"));
        o.addProperty("os_type", BackendStore.str(r, "os_type"));
        return ok(array(o), "App registered.");
    }

    // ------------------------------------------------------------------------------------------
    // Login, device check, features, classes
    // ------------------------------------------------------------------------------------------

    /** POST org-login: checks client and password, starts a session, answers the token object. */
    private Reply orgLogin(Call c) {
        c.body();
        String username = c.b("username");
        String password = BackendStore.str(c.body(), "password");
        if (username == null || password == null || password.isEmpty()) {
            throw new ApiError(400, "Username and password are required.");
        }
        Org org = store.org();
        String orgId = c.b("org_id");
        if (orgId != null && !orgId.equals(org.orgId)) {
            throw new ApiError(404, "No organisation with id " + orgId + ".");
        }
        String grant = c.b("grant_type");
        if (grant != null && !"password".equals(grant)) {
            throw new ApiError(400, "Unsupported grant type " + grant + ".");
        }
        if (!org.clientId.equals(c.b("client_id")) || !org.clientSecret.equals(c.b("client_secret"))) {
            throw new ApiError(401, "This app's client id or secret is not valid.");
        }
        Student st = store.student(username);
        if (st == null || !password.equals(st.password) || (st.orgId != null && !st.orgId.equals(org.orgId))) {
            throw new ApiError(401, "Incorrect username or password.");
        }
        if (!"1".equals(st.status)) {
            throw new ApiError(403, "This account is disabled. Please contact your institute.");
        }
        String appId = c.b("app_id");
        JsonObject reg = store.registration(appId);
        String os = reg == null ? null : BackendStore.str(reg, "os_type");
        Session s = store.openSession(st, appId,
                reg == null ? null : BackendStore.str(reg, "device_id"),
                reg == null ? null : BackendStore.str(reg, "model_info"),
                os == null ? "203" : os);
        return new Reply(200, token(s.orgToken, s.refreshToken, "org", st));
    }

    private static JsonObject token(String access, String refresh, String scope, Student st) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", "86400");
        o.addProperty("token_type", "bearer");
        o.addProperty("scope", scope);
        o.addProperty("refresh_token", refresh);
        o.addProperty("first_name", st.firstName);
        o.addProperty("student_id", st.id);
        return o;
    }

    /**
     * POST device-check {content_app_id, username}: the user's active sessions (other than the
     * caller's own, when it sends its token): [{count, active_devices: [{os_type, ...}]}].
     */
    private Reply deviceCheck(Call c) {
        String username = c.b("username");
        if (username == null) {
            throw new ApiError(400, "username is required.");
        }
        Session mine = c.session();
        Student st = store.student(username);
        JsonArray devices = new JsonArray();
        if (st != null) {
            for (Session s : store.activeSessions(st.id)) {
                if (mine != null && mine == s) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.addProperty("os_type", s.osType == null ? "203" : s.osType);
                d.addProperty("app_id", s.appId);
                d.addProperty("device_id", s.deviceId);
                d.addProperty("model_info", s.modelInfo);
                d.addProperty("login_time", String.valueOf(s.loginTime));
                devices.add(d);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", devices.size());
        o.add("active_devices", devices);
        return ok(array(o), devices.size() == 0 ? "No other active session."
                : "Logged in on " + devices.size() + " other device(s).");
    }

    /** POST force-logout {content_app_id, username}: ends all the user's active sessions. */
    private Reply forceLogout(Call c) {
        String username = c.b("username");
        if (username == null) {
            throw new ApiError(400, "username is required.");
        }
        Student st = store.student(username);
        if (st == null) {
            throw new ApiError(404, "No account with username " + username + ".");
        }
        int n = 0;
        for (Session s : store.activeSessions(st.id)) {
            store.endSession(s, "force-logout");
            n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return ok(array(o), n + " session(s) ended.");
    }

    /**
     * GET features?org_token&status: the organisation's feature states. The org token (the api_key
     * of GetOrgDetails) or a valid access token is needed.
     */
    private Reply features(Call c) {
        String orgToken = c.q("org_token");
        Org org = store.org();
        boolean byOrgToken = orgToken != null && orgToken.equals(org.apiKey);
        if (!byOrgToken && c.session() == null) {
            throw new ApiError(401, orgToken == null ? "org_token is required." : "The organisation token is not valid.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.features()) {
            String fOrg = BackendStore.str(f, "org_id");
            if ((fOrg == null || fOrg.equals(org.orgId)) && matches(c, "status", "status").test(f)) {
                out.add(f);
            }
        }
        return page(out, c, "Features.");
    }

    /** GET class-names?org_id&status: the catalogue: classes with divisions and modes. */
    private Reply classNames(Call c) {
        String orgId = c.q("org_id");
        if (orgId == null) {
            throw new ApiError(400, "org_id is required.");
        }
        String status = c.q("status");
        List<JsonObject> out = new ArrayList<>();
        for (CourseClass cc : store.classes()) {
            if (orgId.equals(cc.orgId) && (status == null || status.equals(cc.status))) {
                out.add(classJson(cc));
            }
        }
        return page(out, c, "Classes.");
    }

    private static JsonObject classJson(CourseClass cc) {
        JsonObject o = cc.extra.deepCopy();
        o.addProperty("id", cc.id);
        o.addProperty("org_id", cc.orgId);
        o.addProperty("content_app_id", cc.contentAppId);
        o.addProperty("class_name", cc.className);
        o.addProperty("class_des", cc.classDes);
        o.addProperty("class_type", cc.classType);
        o.addProperty("package_category", cc.packageCategory);
        o.addProperty("course_name", cc.courseName);
        o.addProperty("category_name", cc.categoryName);
        o.addProperty("class_access_type", cc.classAccessType);
        o.addProperty("media_id", cc.mediaId);
        o.addProperty("media_type", cc.mediaType);
        o.addProperty("status", cc.status);
        JsonArray divs = new JsonArray();
        for (Division d : cc.divisions) {
            divs.add(divisionJson(d));
        }
        o.add("divisions", divs);
        JsonArray modes = new JsonArray();
        cc.modes.forEach(modes::add);
        o.add("modes", modes);
        return o;
    }

    private static JsonObject divisionJson(Division d) {
        JsonObject o = new JsonObject();
        o.addProperty("division_id", d.id);
        o.addProperty("division_name", d.name);
        o.addProperty("start_date", d.startDate);
        o.addProperty("end_date", d.endDate);
        o.addProperty("common_div", d.commonDiv);
        return o;
    }

    /** GET getAssignedClassList?studentId&division: the token's student's classes. */
    private Reply assignedClassList(Call c) {
        Student st = c.owner("studentId");
        List<JsonObject> out = new ArrayList<>();
        for (Enrolment e : st.enrolments) {
            CourseClass cc = store.courseClass(e.classId);
            if (cc == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("student_id", st.id);
            o.addProperty("content_app_id", cc.contentAppId);
            o.addProperty("class_id", cc.id);
            o.addProperty("class_name", cc.className);
            o.addProperty("class_type", cc.classType);
            o.addProperty("package_category", cc.packageCategory);
            o.addProperty("class_access_type", cc.classAccessType);
            o.addProperty("class_des", cc.classDes);
            JsonArray divs = new JsonArray();
            Division d = e.divisionId == null ? null : cc.division(e.divisionId);
            if (d != null) {
                divs.add(divisionJson(d));
            }
            o.add("divisions", divs);
            out.add(o);
        }
        return page(out, c, "Assigned classes.");
    }

    /**
     * POST class-login {content_app_id, class_type, package_category} with the org (or a class)
     * token: the student must be enrolled in that class, in a division that has not ended.
     */
    private Reply classLogin(Call c) {
        Session s = c.requireSession();
        Student st = c.requireStudent();
        String appId = c.b("content_app_id");
        if (appId == null) {
            throw new ApiError(400, "content_app_id is required.");
        }
        CourseClass cc = store.classByContentAppId(appId);
        if (cc == null) {
            throw new ApiError(404, "No class for content app " + appId + ".");
        }
        String type = c.b("class_type");
        String category = c.b("package_category");
        if ((type != null && !type.equals(cc.classType)) || (category != null && !category.equals(cc.packageCategory))) {
            throw new ApiError(400, "The class type or package category does not match " + cc.className + ".");
        }
        Enrolment e = st.enrolment(cc.id);
        if (e == null) {
            throw new ApiError(403, "You are not enrolled in " + cc.className + ".");
        }
        Division d = e.divisionId == null ? null : cc.division(e.divisionId);
        long now = System.currentTimeMillis() / 1000L;
        if (d != null && d.hasEnded(now)) {
            String ended = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(d.endDate) * 1000L));
            throw new ApiError(403, "Your access to " + cc.className + " ended on " + ended + ".");
        }
        String classToken = store.classLogin(s, cc.id);
        return new Reply(200, token(classToken, s.refreshToken, "class", st));
    }

    // ------------------------------------------------------------------------------------------
    // Account: sign-up, forgot, logout, user
    // ------------------------------------------------------------------------------------------

    /** POST user-registration: adds a student (no class); 422 when the e-mail is taken. An enrolment body (subscription, no e-mail) enrols the token's student after payment (PaymentRoutes). */
    private Reply userRegistration(Call c) {
        if (c.body().has("subscription") && !c.body().has("email")) {
            return PaymentRoutes.enrol(this, c);
        }
        JsonObject body = c.body();
        String email = c.b("email");
        String password = BackendStore.str(body, "password");
        String confirm = BackendStore.str(body, "confirm_password");
        String first = c.b("firstname");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "A valid e-mail address is required.");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError(400, "A password is required.");
        }
        if (confirm != null && !confirm.equals(password)) {
            throw new ApiError(400, "The passwords do not match.");
        }
        String orgId = c.b("org_id");
        if (orgId != null && !orgId.equals(store.org().orgId)) {
            throw new ApiError(404, "No organisation with id " + orgId + ".");
        }
        if (store.studentByEmail(email) != null) {
            throw new ApiError(422, "This e-mail address is already registered.");
        }
        String username = c.b("username");
        if (username != null) {
            if (store.student(username) != null) {
                throw new ApiError(422, "The username " + username + " is already taken.");
            }
        } else {
            String base = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._]", "");
            if (base.isEmpty()) {
                base = "student";
            }
            username = base;
            for (int i = 2; store.student(username) != null; i++) {
                username = base + i;
            }
        }
        JsonObject extra = BackendStore.without(body, "email", "password", "confirm_password", "firstname",
                "lastname", "mobile", "username", "org_id");
        Student st = store.newStudentFromSignUp(username, email.trim(), password, first, c.b("lastname"), c.b("mobile"), extra);
        JsonObject o = new JsonObject();
        o.addProperty("student_id", st.id);
        o.addProperty("uuid", UUID.nameUUIDFromBytes(st.id.getBytes(StandardCharsets.UTF_8)).toString());
        o.add("subscription_id", null);
        o.addProperty("username", st.username);
        return ok(array(o), "Registration successful.");
    }

    /** POST forgot-password {email}: "mails" a reset link to a known e-mail; 404 for an unknown one. */
    private Reply forgotPassword(Call c) {
        Student st = byEmail(c);
        store.addMail(st.email, "password-reset", "Reset your password",
                "Hello " + nameOf(st) + ", use code " + Math.abs(st.id.hashCode() % 1000000) + " to set a new password for " + st.username + ".");
        JsonObject o = new JsonObject();
        o.addProperty("email", st.email);
        o.addProperty("status", "sent");
        return ok(array(o), "We have sent password reset instructions to " + st.email + ".");
    }

    /** POST forgot-username {email, content_app_id, type}: "mails" the username to a known e-mail. */
    private Reply forgotUsername(Call c) {
        Student st = byEmail(c);
        store.addMail(st.email, "username-reminder", "Your username",
                "Hello " + nameOf(st) + ", your username is " + st.username + ".");
        JsonObject o = new JsonObject();
        o.addProperty("email", st.email);
        o.addProperty("status", "sent");
        return ok(array(o), "We have sent your username to " + st.email + ".");
    }

    private Student byEmail(Call c) {
        String email = c.b("email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiError(400, "Please enter a valid e-mail address.");
        }
        Student st = store.studentByEmail(email);
        if (st == null) {
            throw new ApiError(404, "No account is registered with " + email + ".");
        }
        return st;
    }

    private static String nameOf(Student st) {
        return st.firstName == null ? st.username : st.firstName;
    }

    /** POST logout {app_id}: ends the token's session. */
    private Reply logout(Call c) {
        Session s = c.requireSession();
        store.endSession(s, "logout");
        return ok(new JsonArray(), "Logged out.");
    }

    /** GET user: the token's student. */
    private Reply user(Call c) {
        Student st = c.requireStudent();
        JsonObject o = st.extra.deepCopy();
        o.addProperty("student_id", st.id);
        o.addProperty("username", st.username);
        o.addProperty("email", st.email);
        o.addProperty("mobile", st.mobile);
        o.addProperty("first_name", st.firstName);
        o.addProperty("last_name", st.lastName);
        return ok(array(o), "User details.");
    }

    /** POST active-user {org_id, student_id, description}: recorded. */
    private Reply activeUser(Call c) {
        c.requireSession();
        store.addActiveUserReport(c.body());
        return ok(new JsonArray(), "Recorded.");
    }

    /**
     * GET app-subscription-plans?student_id&package_id&org_id&status: plans of a class. The app
     * sends the class's content_app_id as student_id and a division id (or nothing) as
     * package_id; a class id in package_id is understood too. Plans that name a division_id are
     * kept only for that division.
     */
    private Reply subscriptionPlans(Call c) {
        c.requireSession();
        String appId = c.q("student_id");
        String pkg = c.q("package_id");
        CourseClass cc = appId == null ? null : store.classByContentAppId(appId);
        if (cc == null && pkg != null) {
            cc = store.courseClass(pkg);
        }
        if (cc == null && pkg != null) {
            cc = classOfDivision(pkg);
        }
        if (cc == null) {
            throw new ApiError(404, "No class for content app " + appId + (pkg == null ? "" : " / package " + pkg) + ".");
        }
        String division = pkg != null && cc.division(pkg) != null ? pkg : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : cc.plans) {
            String planDiv = BackendStore.str(p, "division_id");
            if (matches(c, "status", "status").test(p)
                    && (division == null || planDiv == null || division.equals(planDiv))) {
                out.add(p);
            }
        }
        return page(out, c, "Plans.");
    }

    private CourseClass classOfDivision(String divisionId) {
        for (CourseClass cc : store.classes()) {
            if (cc.division(divisionId) != null) {
                return cc;
            }
        }
        return null;
    }

    /**
     * GET course-subjects?course_id&status&division_id: [{plan fields, modes: [{id, name,
     * course_code, ...}]}]. The app sends a plan id (or a division id) as division_id and the org
     * id as course_id; the class is found by plan id, division id or class id, else it is the
     * token's class (or the student's first).
     */
    private Reply courseSubjects(Call c) {
        Session s = c.requireSession();
        Student st = c.requireStudent();
        String div = c.q("division_id");
        String courseId = c.q("course_id");
        CourseClass cc = null;
        JsonObject plan = null;
        for (CourseClass k : store.classes()) {
            for (JsonObject p : k.plans) {
                if (div != null && div.equals(BackendStore.str(p, "id"))) {
                    cc = k;
                    plan = p;
                }
            }
        }
        if (cc == null && div != null) {
            cc = classOfDivision(div);
        }
        if (cc == null && courseId != null) {
            cc = store.courseClass(courseId);
        }
        if (cc == null && s.classId != null) {
            cc = store.courseClass(s.classId);
        }
        if (cc == null && !st.enrolments.isEmpty()) {
            cc = store.courseClass(st.enrolments.get(0).classId);
        }
        if (cc == null) {
            throw new ApiError(404, "No course for division " + div + ".");
        }
        if (plan == null && !cc.plans.isEmpty()) {
            plan = cc.plans.get(0);
        }
        JsonObject o = plan == null ? new JsonObject() : plan.deepCopy();
        JsonArray modes = new JsonArray();
        int i = 1;
        for (JsonObject m : cc.modes) {
            JsonObject mo = m.deepCopy();
            if (!mo.has("id")) {
                mo.addProperty("id", BackendStore.str(m, "mode") == null ? String.valueOf(i) : BackendStore.str(m, "mode"));
            }
            if (!mo.has("status")) {
                mo.addProperty("status", "1");
            }
            modes.add(mo);
            i++;
        }
        o.add("modes", modes);
        return ok(array(o), "Course subjects.");
    }

    // ------------------------------------------------------------------------------------------
    // Lists
    // ------------------------------------------------------------------------------------------

    /** GET user-payment-history?page&org_id&content_app_id&user_id. */
    private Reply paymentHistory(Call c) {
        Student st = c.owner("user_id");
        String appId = c.q("content_app_id");
        // The organisation's own app id stands for all its classes.
        boolean allApps = appId == null || appId.equals(store.org().contentAppId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.payments()) {
            if (st.id.equals(BackendStore.str(p, "user_id"))
                    && matches(c, "org_id", "org_id").test(p)
                    && (allApps || appId.equals(BackendStore.str(p, "content_app_id")))) {
                out.add(p);
            }
        }
        return page(out, c, "Payment history.");
    }

    /** GET GetNotification?user_id(&org_id&page): the student's notifications and those for everyone. */
    private Reply notifications(Call c) {
        Student st = c.owner("user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.notifications()) {
            String to = BackendStore.str(n, "user_id");
            String nOrg = BackendStore.str(n, "org_id");
            String orgId = c.q("org_id");
            if ((to == null || to.equals(st.id)) && (orgId == null || nOrg == null || orgId.equals(nOrg))) {
                out.add(n);
            }
        }
        return page(out, c, "Notifications.");
    }

    /**
     * GET student-activity?status&course_id&student_id&activity_type&page: assigned tasks. The app
     * sends the activity type (1752 assignment, 1753 homework) as course_id.
     */
    private Reply tasks(Call c) {
        Student st = c.owner("student_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.tasks()) {
            if (st.id.equals(BackendStore.str(t, "student_id"))
                    && matches(c, "status", "status").test(t)
                    && matches(c, "course_id", "activity_type").test(t)
                    && matches(c, "activity_type", "activity_type").test(t)) {
                out.add(t);
            }
        }
        return page(out, c, "Tasks.");
    }

    /**
     * GET quiz-record?studentId&state&quizId&latest&page (on /api/ and the exam host): the
     * student's quiz attempts; latest=1 keeps each quiz's newest attempt.
     */
    private Reply quizRecords(Call c) {
        Student st = c.owner("studentId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.quizResults()) {
            if (st.id.equals(BackendStore.str(r, "student_id"))
                    && matches(c, "state", "state").test(r)
                    && matches(c, "quizId", "quiz_id").test(r)) {
                out.add(r);
            }
        }
        if ("1".equals(c.q("latest"))) {
            Map<String, JsonObject> newest = new LinkedHashMap<>();
            for (JsonObject r : out) {
                String quiz = BackendStore.str(r, "quiz_id");
                JsonObject prev = newest.get(quiz);
                String created = BackendStore.str(r, "created");
                if (prev == null || (created != null && created.compareTo(String.valueOf(BackendStore.str(prev, "created"))) > 0)) {
                    newest.put(quiz, r);
                }
            }
            out = new ArrayList<>(newest.values());
        }
        return page(out, c, "Quiz results.");
    }

    // ------------------------------------------------------------------------------------------
    // Exam results
    // ------------------------------------------------------------------------------------------

    /** True when the parameter is absent, the item lacks the key, or they are equal. */
    private static boolean matchesIfPresent(Call c, String param, JsonObject o, String key) {
        String want = c.q(param);
        String have = BackendStore.str(o, key);
        return want == null || have == null || want.equals(have);
    }

    /** An exam attempt as the app's SolladorQuiz (without its questions and store fields). */
    private static JsonObject examJson(JsonObject e) {
        return BackendStore.without(e, "questions", "student_id", "status", "category_id");
    }

    /**
     * GET teacher-exam-association?status&latest&coursecode&division_id&class_id&page&org_id: the
     * token's student's exams (status 1 = attempted, with marks).
     */
    private Reply examResultsList(Call c) {
        Student st = c.requireStudent();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.examResults()) {
            if (st.id.equals(BackendStore.str(e, "student_id"))
                    && matches(c, "status", "status").test(e)
                    && matchesIfPresent(c, "coursecode", e, "coursecode")
                    && matchesIfPresent(c, "division_id", e, "division_id")
                    && matchesIfPresent(c, "class_id", e, "class_id")) {
                out.add(examJson(e));
            }
        }
        return page(out, c, "Exams.");
    }

    /**
     * GET exam-category-student?page&coursecode&org_id&status: the organisation's exam categories
     * with the token's student's exams of that status (coursecode: an exam's course code or
     * category id); categories without such exams are left out.
     */
    private Reply examCategoriesList(Call c) {
        Student st = c.requireStudent();
        String code = c.q("coursecode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : store.examCategories()) {
            if (!matchesIfPresent(c, "org_id", cat, "org_id")) {
                continue;
            }
            String catId = BackendStore.str(cat, "id");
            JsonArray exams = new JsonArray();
            for (JsonObject e : store.examResults()) {
                if (st.id.equals(BackendStore.str(e, "student_id"))
                        && catId != null && catId.equals(BackendStore.str(e, "category_id"))
                        && matches(c, "status", "status").test(e)
                        && (code == null || code.equals(BackendStore.str(e, "coursecode")) || code.equals(catId))) {
                    exams.add(examJson(e));
                }
            }
            if (exams.size() > 0) {
                JsonObject o = cat.deepCopy();
                o.add("exams", exams);
                out.add(o);
            }
        }
        return page(out, c, "Exam categories.");
    }

    /**
     * GET student-data-get?quizRecordId&studentId&evaluation&page (exam host and /api/): the
     * questions of one of the token's student's attempts, with options and the student's answers.
     */
    private Reply examAttemptData(Call c) {
        Student st = c.owner("studentId");
        String record = c.q("quizRecordId");
        if (record == null) {
            throw new ApiError(400, "quizRecordId is required.");
        }
        for (JsonObject e : store.examResults()) {
            if (record.equals(BackendStore.str(e, "quiz_record_id"))) {
                if (!st.id.equals(BackendStore.str(e, "student_id"))) {
                    throw new ApiError(403, "You can only see your own records.");
                }
                List<JsonObject> out = new ArrayList<>();
                JsonElement qs = e.get("questions");
                if (qs != null && qs.isJsonArray()) {
                    for (JsonElement q : qs.getAsJsonArray()) {
                        out.add(q.getAsJsonObject());
                    }
                }
                return page(out, c, "Exam answers.");
            }
        }
        throw new ApiError(404, "No quiz record " + record + ".");
    }
}
