// Stands in for the app's REST backend (which can't be had here): the data store of
// BackendStandIn. It loads plain seed data (stubs/backend/seed.json) and keeps in memory whatever
// the app posts. Test code only; never compiled into the app.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's data: the organisation, app versions, features, branding, classes with their
 * divisions and plans, students with their enrolments, login sessions and tokens, device
 * registrations, and the lists (notifications, payments, tasks, quiz results).
 * <p>
 * Every method is synchronized on this store, and the server handles each request while holding
 * the same lock, so a test may change the data between (or during) calls. The lists returned by
 * {@link #notifications()}, {@link #payments()}, ... are the live lists: change them inside
 * {@code synchronized (store) { ... }} if the app may be calling at the same time.
 * <p>
 * Seed values written as {@code "@now+30d"} / {@code "@now-2h"} become epoch seconds at load time,
 * {@code "@date-3d"} a local "yyyy-MM-dd HH:mm:ss" date (units d, h, m; no unit = days).
 */
public final class BackendStore {

    /** Default seed location, relative to the working directory (the project root under Maven). */
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";

    // ------------------------------------------------------------------------------------------
    // Entities
    // ------------------------------------------------------------------------------------------

    /** The organisation: what GetOrgDetails returns, and the client that may log in. */
    public static final class Org {
        public String orgId;
        public String name;
        /** The organisation's own content app (what the app sends for app-version, device-check). */
        public String contentAppId;
        public String clientId;
        public String clientSecret;
        /** Returned as api_key; the app sends it back as the features call's org_token. */
        public String apiKey;
        /** "1" = students without a class are sent to the course catalogue. */
        public String subscription;
        public String status = "1";
    }

    /** The newest published app build for a content app. */
    public static final class AppVersion {
        public String contentAppId;
        public int versionCode;
        /** 702 = forced update, 703 = optional update. */
        public int updateType;
        public String versionName;
    }

    /** A division (batch) of a class; dates are epoch seconds as text. */
    public static final class Division {
        public String id;
        public String name;
        public String startDate;
        public String endDate;
        /** "1" = common division (not offered in the catalogue). */
        public String commonDiv = "0";

        public boolean hasEnded(long nowSeconds) {
            return endDate != null && !endDate.isEmpty() && Long.parseLong(endDate) < nowSeconds;
        }
    }

    /** A class (course) of the organisation. */
    public static final class CourseClass {
        public String id;
        public String orgId;
        /** Each class has its own content app id; class-login names the class by it. */
        public String contentAppId;
        public String className;
        public String classDes;
        public String classType;
        public String packageCategory;
        public String courseName;
        public String categoryName;
        public String classAccessType;
        public String mediaId;
        public String mediaType;
        public String status = "1";
        public final List<Division> divisions = new ArrayList<>();
        /** Modes as the app reads them: {mode, name, course_code}. */
        public final List<JsonObject> modes = new ArrayList<>();
        /** Subscription plans (PackagePlansResponse fields). */
        public final List<JsonObject> plans = new ArrayList<>();
        /** Seed keys not named above; passed through to the catalogue. */
        public final JsonObject extra = new JsonObject();

        public Division division(String divisionId) {
            for (Division d : divisions) {
                if (d.id.equals(divisionId)) {
                    return d;
                }
            }
            return null;
        }
    }

    /** A student's place in a class (and one of its divisions). */
    public static final class Enrolment {
        public final String classId;
        public String divisionId;

        public Enrolment(String classId, String divisionId) {
            this.classId = classId;
            this.divisionId = divisionId;
        }
    }

    /** A student account. Its id serves as the app's student_id and user_id alike. */
    public static final class Student {
        public String id;
        public String username;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        public String mobile;
        public String orgId;
        /** "1" = active; anything else refuses the login. */
        public String status = "1";
        public String uuid;
        public final List<Enrolment> enrolments = new ArrayList<>();
        /** Seed keys / sign-up fields not named above. */
        public final JsonObject extra = new JsonObject();

        public Enrolment enrolment(String classId) {
            for (Enrolment e : enrolments) {
                if (e.classId.equals(classId)) {
                    return e;
                }
            }
            return null;
        }

        public List<String> classIds() {
            List<String> ids = new ArrayList<>();
            for (Enrolment e : enrolments) {
                ids.add(e.classId);
            }
            return ids;
        }
    }

    /**
     * One login of a student on one app install: starts with org-login, may gain a class token
     * through class-login, and ends by logout, force-logout or a new login from the same install.
     */
    public static final class Session {
        public String id;
        public String studentId;
        public String username;
        /** The app's login app id (from app-registration), as sent with org-login. */
        public String appId;
        public String deviceId;
        public String modelInfo;
        /** Device os type of the registration ("203" = this Android app). */
        public String osType;
        public String orgToken;
        public String classToken;
        public String refreshToken;
        /** Class chosen through class-login, null before. */
        public String classId;
        public long loginTime;
        public boolean active = true;
        public long endTime;
        /** "logout", "force-logout", "replaced" or "ended-by-test" once ended. */
        public String endReason;

        @Override
        public String toString() {
            return "Session{" + id + " student=" + studentId + " app=" + appId + " class=" + classId
                    + (active ? " active" : " ended:" + endReason) + "}";
        }
    }

    /** A mail the backend would have sent (forgot password / username). */
    public static final class Mail {
        public final String to;
        public final String kind;
        public final String subject;
        public final String body;

        Mail(String to, String kind, String subject, String body) {
            this.to = to;
            this.kind = kind;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public String toString() {
            return kind + " -> " + to + ": " + subject;
        }
    }

    // ------------------------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------------------------

    private final Path seedPath;
    private final SecureRandom random = new SecureRandom();

    private Org org;
    private final List<AppVersion> appVersions = new ArrayList<>();
    private final List<JsonObject> features = new ArrayList<>();
    private final List<JsonObject> studentResources = new ArrayList<>();
    private final Map<String, CourseClass> classes = new LinkedHashMap<>();
    private final List<Student> students = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> quizResults = new ArrayList<>();
    private final List<JsonObject> examResults = new ArrayList<>();
    private final List<JsonObject> examCategories = new ArrayList<>();

    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, Session> tokens = new LinkedHashMap<>();
    /** Exam-host tokens (POST /exam/user-login), each tied to a session of its student. */
    private final Map<String, Session> examTokens = new LinkedHashMap<>();
    private final List<JsonObject> registrations = new ArrayList<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final List<JsonObject> activeUserReports = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    /** Live lists of the seed files beside seed.json (seed-NAME.json), by "NAME/key". */
    private final Map<String, List<JsonObject>> areaLists = new LinkedHashMap<>();

    private int nextStudentId;
    private int nextRegistrationId = 8001;
    private int nextSessionId = 1;

    /**
     * The live list under key in seed-NAME.json beside the seed (empty when the file or key is
     * missing), loaded on first use after each reset; what the app posts is added to it.
     */
    public synchronized List<JsonObject> list(String name, String key) {
        return areaLists.computeIfAbsent(name + "/" + key, k -> {
            Path file = seedPath.resolveSibling("seed-" + name + ".json");
            if (!Files.isRegularFile(file)) {
                return new ArrayList<>();
            }
            try {
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                return objects(resolveRelativeTimes(JsonParser.parseString(text)).getAsJsonObject(), key);
            } catch (IOException e) {
                throw new UncheckedIOException("backend stand-in: cannot read " + file.toAbsolutePath(), e);
            }
        });
    }

    /** Loads the seed from the given file (null: {@link #findSeed(String)} of the default). */
    public BackendStore(String seedFile) {
        this.seedPath = findSeed(seedFile);
        reset();
    }

    /**
     * The seed file: the given path if there is one; else the system property backend.seed; else
     * stubs/backend/seed.json under the working directory or one of its parents.
     */
    public static Path findSeed(String seedFile) {
        if (seedFile != null) {
            return Paths.get(seedFile);
        }
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(DEFAULT_SEED);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        return Paths.get(DEFAULT_SEED);
    }

    /** Drops everything (sessions, registrations, posted data, log) and reloads the seed. */
    public synchronized void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in: cannot read seed " + seedPath.toAbsolutePath(), e);
        }
        JsonObject seed = resolveRelativeTimes(JsonParser.parseString(text)).getAsJsonObject();

        appVersions.clear();
        features.clear();
        studentResources.clear();
        classes.clear();
        students.clear();
        notifications.clear();
        payments.clear();
        tasks.clear();
        quizResults.clear();
        examResults.clear();
        examCategories.clear();
        sessions.clear();
        tokens.clear();
        examTokens.clear();
        registrations.clear();
        outbox.clear();
        activeUserReports.clear();
        requestLog.clear();
        areaLists.clear();
        nextRegistrationId = 8001;
        nextSessionId = 1;

        JsonObject o = seed.getAsJsonObject("organisation");
        org = new Org();
        org.orgId = str(o, "org_id");
        org.name = str(o, "name");
        org.contentAppId = str(o, "content_app_id");
        org.clientId = str(o, "client_id");
        org.clientSecret = str(o, "client_secret");
        org.apiKey = str(o, "api_key");
        org.subscription = str(o, "subscription");
        if (o.has("status")) {
            org.status = str(o, "status");
        }

        for (JsonObject v : objects(seed, "app_versions")) {
            AppVersion av = new AppVersion();
            av.contentAppId = str(v, "content_app_id");
            av.versionCode = v.get("version_code").getAsInt();
            av.updateType = v.get("update_type").getAsInt();
            av.versionName = str(v, "version_name");
            appVersions.add(av);
        }
        features.addAll(objects(seed, "features"));
        studentResources.addAll(objects(seed, "student_resources"));

        for (JsonObject c : objects(seed, "classes")) {
            CourseClass cc = new CourseClass();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                String k = e.getKey();
                switch (k) {
                    case "id": cc.id = str(c, k); break;
                    case "org_id": cc.orgId = str(c, k); break;
                    case "content_app_id": cc.contentAppId = str(c, k); break;
                    case "class_name": cc.className = str(c, k); break;
                    case "class_des": cc.classDes = str(c, k); break;
                    case "class_type": cc.classType = str(c, k); break;
                    case "package_category": cc.packageCategory = str(c, k); break;
                    case "course_name": cc.courseName = str(c, k); break;
                    case "category_name": cc.categoryName = str(c, k); break;
                    case "class_access_type": cc.classAccessType = str(c, k); break;
                    case "media_id": cc.mediaId = str(c, k); break;
                    case "media_type": cc.mediaType = str(c, k); break;
                    case "status": cc.status = str(c, k); break;
                    case "divisions":
                        for (JsonObject d : objects(c, k)) {
                            Division div = new Division();
                            div.id = str(d, "division_id");
                            div.name = str(d, "division_name");
                            div.startDate = str(d, "start_date");
                            div.endDate = str(d, "end_date");
                            if (d.has("common_div")) {
                                div.commonDiv = str(d, "common_div");
                            }
                            cc.divisions.add(div);
                        }
                        break;
                    case "modes": cc.modes.addAll(objects(c, k)); break;
                    case "plans": cc.plans.addAll(objects(c, k)); break;
                    default: cc.extra.add(k, e.getValue());
                }
            }
            if (cc.orgId == null) {
                cc.orgId = org.orgId;
            }
            classes.put(cc.id, cc);
        }

        int maxId = 5000;
        for (JsonObject s : objects(seed, "students")) {
            Student st = new Student();
            for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                String k = e.getKey();
                switch (k) {
                    case "student_id": st.id = str(s, k); break;
                    case "username": st.username = str(s, k); break;
                    case "email": st.email = str(s, k); break;
                    case "password": st.password = str(s, k); break;
                    case "first_name": st.firstName = str(s, k); break;
                    case "last_name": st.lastName = str(s, k); break;
                    case "mobile": st.mobile = str(s, k); break;
                    case "org_id": st.orgId = str(s, k); break;
                    case "status": st.status = str(s, k); break;
                    case "uuid": st.uuid = str(s, k); break;
                    case "classes":
                        for (JsonObject en : objects(s, k)) {
                            st.enrolments.add(new Enrolment(str(en, "class_id"), str(en, "division_id")));
                        }
                        break;
                    default: st.extra.add(k, e.getValue());
                }
            }
            if (st.orgId == null) {
                st.orgId = org.orgId;
            }
            if (st.uuid == null) {
                st.uuid = "uuid-" + st.id;
            }
            students.add(st);
            try {
                maxId = Math.max(maxId, Integer.parseInt(st.id));
            } catch (NumberFormatException ignored) {
                // non-numeric seed ids are fine; new ids just count on from 5000
            }
        }
        nextStudentId = maxId + 1;

        notifications.addAll(objects(seed, "notifications"));
        payments.addAll(objects(seed, "payments"));
        tasks.addAll(objects(seed, "tasks"));
        quizResults.addAll(objects(seed, "quiz_results"));
        examResults.addAll(objects(seed, "exam_results"));
        examCategories.addAll(objects(seed, "exam_categories"));
        // the open exams and tasks of seed-exams.json join the same lists
        examResults.addAll(list("exams", "exams"));
        tasks.addAll(list("exams", "tasks"));
    }

    // ------------------------------------------------------------------------------------------
    // Accessors for tests (and the server)
    // ------------------------------------------------------------------------------------------

    public synchronized Org org() {
        return org;
    }

    /** The newest version published for the content app, or null. */
    public synchronized AppVersion appVersion(String contentAppId) {
        AppVersion best = null;
        for (AppVersion v : appVersions) {
            if (v.contentAppId != null && v.contentAppId.equals(contentAppId)
                    && (best == null || v.versionCode > best.versionCode)) {
                best = v;
            }
        }
        return best;
    }

    /** Publishes (replaces) the organisation app's newest version: e.g. (204, 702) forces an update. */
    public synchronized AppVersion setAppVersion(int versionCode, int updateType) {
        return setAppVersion(org.contentAppId, versionCode, updateType);
    }

    public synchronized AppVersion setAppVersion(String contentAppId, int versionCode, int updateType) {
        appVersions.removeIf(v -> contentAppId.equals(v.contentAppId));
        AppVersion av = new AppVersion();
        av.contentAppId = contentAppId;
        av.versionCode = versionCode;
        av.updateType = updateType;
        av.versionName = (versionCode / 100) + "." + (versionCode / 10 % 10) + "." + (versionCode % 10);
        appVersions.add(av);
        return av;
    }

    public synchronized List<AppVersion> appVersions() {
        return appVersions;
    }

    /** Feature states (FeatureStateResponse fields plus "status"). Live list. */
    public synchronized List<JsonObject> features() {
        return features;
    }

    /** Sets the state ("1"/"0") of a feature code; adds the feature if missing. */
    public synchronized void setFeatureState(String featureCode, String state) {
        for (JsonObject f : features) {
            if (featureCode.equals(str(f, "feature_code"))) {
                f.addProperty("state", state);
                return;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(features.size() + 1));
        f.addProperty("feature_id", featureCode);
        f.addProperty("feature_name", "Feature " + featureCode);
        f.addProperty("feature_code", featureCode);
        f.addProperty("org_id", org.orgId);
        f.addProperty("state", state);
        f.addProperty("status", "1");
        features.add(f);
    }

    /** Branding records (SolladorStudentAppUrls fields). Live list. */
    public synchronized List<JsonObject> studentResources() {
        return studentResources;
    }

    public synchronized List<CourseClass> classes() {
        return new ArrayList<>(classes.values());
    }

    public synchronized CourseClass courseClass(String classId) {
        return classes.get(classId);
    }

    public synchronized CourseClass classByContentAppId(String contentAppId) {
        for (CourseClass c : classes.values()) {
            if (c.contentAppId != null && c.contentAppId.equals(contentAppId)) {
                return c;
            }
        }
        return null;
    }

    public synchronized void addClass(CourseClass courseClass) {
        classes.put(courseClass.id, courseClass);
    }

    public synchronized List<Student> students() {
        return students;
    }

    /** A student by id, username or e-mail (names and e-mails case-insensitive), or null. */
    public synchronized Student student(String idUsernameOrEmail) {
        if (idUsernameOrEmail == null) {
            return null;
        }
        String key = idUsernameOrEmail.trim();
        for (Student s : students) {
            if (key.equals(s.id) || key.equalsIgnoreCase(s.username) || key.equalsIgnoreCase(s.email)) {
                return s;
            }
        }
        return null;
    }

    public synchronized Student studentByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Student s : students) {
            if (email.trim().equalsIgnoreCase(s.email)) {
                return s;
            }
        }
        return null;
    }

    /** Adds a student (no classes) and returns it; throws if the username or e-mail is taken. */
    public synchronized Student addStudent(String username, String email, String password, String firstName) {
        if (student(username) != null || studentByEmail(email) != null) {
            throw new IllegalArgumentException("username or e-mail already taken: " + username + " / " + email);
        }
        Student s = new Student();
        s.id = String.valueOf(nextStudentId++);
        s.username = username;
        s.email = email;
        s.password = password;
        s.firstName = firstName;
        s.orgId = org.orgId;
        s.uuid = "uuid-" + s.id;
        students.add(s);
        return s;
    }

    /** Enrols the student (id, username or e-mail) in a class and division. */
    public synchronized void addClassToStudent(String student, String classId, String divisionId) {
        Student s = requireStudent(student);
        CourseClass c = classes.get(classId);
        if (c == null) {
            throw new IllegalArgumentException("no class " + classId);
        }
        if (divisionId == null && !c.divisions.isEmpty()) {
            divisionId = c.divisions.get(0).id;
        }
        Enrolment e = s.enrolment(classId);
        if (e != null) {
            e.divisionId = divisionId;
        } else {
            s.enrolments.add(new Enrolment(classId, divisionId));
        }
    }

    /** Takes the student out of a class; true if they were in it. */
    public synchronized boolean removeClassFromStudent(String student, String classId) {
        Student s = requireStudent(student);
        return s.enrolments.removeIf(e -> e.classId.equals(classId));
    }

    public synchronized void setPassword(String student, String password) {
        requireStudent(student).password = password;
    }

    private Student requireStudent(String student) {
        Student s = student(student);
        if (s == null) {
            throw new IllegalArgumentException("no student " + student);
        }
        return s;
    }

    /** All sessions ever started (ended ones too), oldest first. */
    public synchronized List<Session> sessions() {
        return new ArrayList<>(sessions);
    }

    /** The active sessions of a student (id, username or e-mail). */
    public synchronized List<Session> activeSessions(String student) {
        Student s = student(student);
        List<Session> out = new ArrayList<>();
        if (s == null) {
            return out;
        }
        for (Session se : sessions) {
            if (se.active && se.studentId.equals(s.id)) {
                out.add(se);
            }
        }
        return out;
    }

    /** The session a token (org or class) belongs to, or null for an unknown token. */
    public synchronized Session sessionForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new exam-host token tied to the session (its student's exam login). */
    public synchronized String examLogin(Session se) {
        String token = newToken();
        examTokens.put(token, se);
        return token;
    }

    /** The session an exam-host token belongs to, or null for an unknown token. */
    public synchronized Session sessionForExamToken(String token) {
        return token == null ? null : examTokens.get(token);
    }

    /**
     * Starts a session as if the student had logged in on another device (os type "203"), so the
     * app's device check sees it. Returns the new session (its orgToken is usable).
     */
    public synchronized Session startSession(String student, String appId, String osType) {
        Student s = requireStudent(student);
        return openSession(s, appId, null, null, osType == null ? "203" : osType);
    }

    /** Ends every active session of the student; returns how many were ended. */
    public synchronized int endSessions(String student, String reason) {
        int n = 0;
        for (Session se : activeSessions(student)) {
            endSession(se, reason == null ? "ended-by-test" : reason);
            n++;
        }
        return n;
    }

    /** Device registrations posted by the app (app-registration bodies plus their "id"). */
    public synchronized List<JsonObject> registrations() {
        return registrations;
    }

    public synchronized JsonObject registration(String appId) {
        if (appId == null) {
            return null;
        }
        for (JsonObject r : registrations) {
            if (appId.equals(str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    /** Notifications (SolladorAppStudentNotificationResponse fields + user_id/org_id; no user_id = everyone). Live list. */
    public synchronized List<JsonObject> notifications() {
        return notifications;
    }

    /** Payments (UserPaymentHistoryResponse fields). Live list. */
    public synchronized List<JsonObject> payments() {
        return payments;
    }

    /**
     * Assigned tasks (AssignedTaskResponse fields + student_id, class_id, status). activity_type is
     * 1752 (assignment) or 1753 (homework). Live list.
     */
    public synchronized List<JsonObject> tasks() {
        return tasks;
    }

    /** Quiz attempts (SolladorQuizResponse fields + student_id, state, quiz_id, created). Live list. */
    public synchronized List<JsonObject> quizResults() {
        return quizResults;
    }

    /**
     * Exam attempts (SolladorQuiz fields + student_id, status "1" = attempted, category_id and
     * "questions": the attempt's SolladorQuizApiDataResponse items). Live list.
     */
    public synchronized List<JsonObject> examResults() {
        return examResults;
    }

    /** Exam categories (SolladorQuizCategoryRes fields without exams). Live list. */
    public synchronized List<JsonObject> examCategories() {
        return examCategories;
    }

    /** Mails the backend "sent" (forgot password / username), oldest first. */
    public synchronized List<Mail> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Bodies the app posted to active-user. */
    public synchronized List<JsonObject> activeUserReports() {
        return new ArrayList<>(activeUserReports);
    }

    /** "METHOD /path?query -> status" of every request, oldest first. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    /** True if some request's "METHOD /path" starts with the given text, e.g. "POST /api/logout". */
    public synchronized boolean wasCalled(String methodAndPathPrefix) {
        for (String line : requestLog) {
            if (line.startsWith(methodAndPathPrefix)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // Operations the server uses
    // ------------------------------------------------------------------------------------------

    synchronized void log(String line) {
        requestLog.add(line);
    }

    synchronized void addMail(String to, String kind, String subject, String body) {
        outbox.add(new Mail(to, kind, subject, body));
    }

    synchronized void addActiveUserReport(JsonObject body) {
        activeUserReports.add(body);
    }

    synchronized JsonObject register(JsonObject body) {
        JsonObject r = body.deepCopy();
        r.addProperty("id", String.valueOf(nextRegistrationId++));
        if (r.has("os_type") && !r.get("os_type").isJsonNull()) {
            r.addProperty("os_type", r.get("os_type").getAsString());
        }
        r.addProperty("created", nowSeconds());
        registrations.add(r);
        return r;
    }

    /** Starts a session for a student on an install; an active session of the same install ends. */
    synchronized Session openSession(Student s, String appId, String deviceId, String modelInfo, String osType) {
        if (appId != null) {
            for (Session se : sessions) {
                if (se.active && se.studentId.equals(s.id) && appId.equals(se.appId)) {
                    endSession(se, "replaced");
                }
            }
        }
        Session se = new Session();
        se.id = String.valueOf(nextSessionId++);
        se.studentId = s.id;
        se.username = s.username;
        se.appId = appId;
        se.deviceId = deviceId;
        se.modelInfo = modelInfo;
        se.osType = osType;
        se.orgToken = newToken();
        se.refreshToken = newToken();
        se.loginTime = System.currentTimeMillis() / 1000L;
        sessions.add(se);
        tokens.put(se.orgToken, se);
        return se;
    }

    /** Gives the session a (new) class token for the class. */
    synchronized String classLogin(Session se, String classId) {
        if (se.classToken != null) {
            tokens.remove(se.classToken);
        }
        se.classId = classId;
        se.classToken = newToken();
        tokens.put(se.classToken, se);
        return se.classToken;
    }

    synchronized void endSession(Session se, String reason) {
        if (!se.active) {
            return;
        }
        se.active = false;
        se.endReason = reason;
        se.endTime = System.currentTimeMillis() / 1000L;
        tokens.remove(se.orgToken);
        if (se.classToken != null) {
            tokens.remove(se.classToken);
        }
    }

    synchronized Student newStudentFromSignUp(String username, String email, String password,
                                              String firstName, String lastName, String mobile, JsonObject extra) {
        Student s = new Student();
        s.id = String.valueOf(nextStudentId++);
        s.username = username;
        s.email = email;
        s.password = password;
        s.firstName = firstName;
        s.lastName = lastName;
        s.mobile = mobile;
        s.orgId = org.orgId;
        s.uuid = "uuid-" + s.id;
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
            s.extra.add(e.getKey(), e.getValue());
        }
        students.add(s);
        return s;
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    // ------------------------------------------------------------------------------------------
    // JSON helpers
    // ------------------------------------------------------------------------------------------

    /** A member as text (numbers too), or null when missing or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<JsonObject> objects(JsonObject parent, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = parent.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsJsonObject());
            }
        }
        return out;
    }

    private static final Pattern RELATIVE = Pattern.compile("@(now|date)([+-]\\d+)?([dhm])?");

    private static JsonElement resolveRelativeTimes(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            Set<String> keys = new java.util.LinkedHashSet<>(o.keySet());
            for (String k : keys) {
                o.add(k, resolveRelativeTimes(o.get(k)));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveRelativeTimes(a.get(i)));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                long offset = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                String unit = m.group(3) == null ? "d" : m.group(3);
                long seconds = offset * ("d".equals(unit) ? 86400L : "h".equals(unit) ? 3600L : 60L);
                long at = System.currentTimeMillis() / 1000L + seconds;
                if ("now".equals(m.group(1))) {
                    return new JsonPrimitive(String.valueOf(at));
                }
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(at * 1000L)));
            }
        }
        return e;
    }

    /** Removes the keys from a copy of the object (for hiding store-only fields). */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) {
            c.remove(k);
        }
        return c;
    }
}
