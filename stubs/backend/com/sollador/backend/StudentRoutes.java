// Stands in for the app's REST backend (test code only): the student record (class, division,
// plan, class in charge, subjects with their teachers, address) and the exam engine's login,
// from stubs/backend/seed-student.json and the store's students and classes.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sollador.backend.BackendStandIn.ApiError;
import com.sollador.backend.BackendStandIn.Call;
import com.sollador.backend.BackendStandIn.Reply;
import com.sollador.backend.BackendStore.CourseClass;
import com.sollador.backend.BackendStore.Division;
import com.sollador.backend.BackendStore.Enrolment;
import com.sollador.backend.BackendStore.Session;
import com.sollador.backend.BackendStore.Student;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GET student, GET GetStudentAllDetails, GET exam-engine and POST user-login on the exam host.
 * seed-student.json: "class_details" (per class_id: plan_duration, category_id, class in charge,
 * subjects), "addresses" (per student_id) and "exam_engines" (per type and org_id).
 */
final class StudentRoutes {

    private final BackendStore store;

    private StudentRoutes(BackendStandIn backend) {
        this.store = backend.store();
    }

    static void register(BackendStandIn b) {
        StudentRoutes r = new StudentRoutes(b);
        b.api("GET", "student", r::student);
        b.api("GET", "GetStudentAllDetails", r::allDetails);
        b.api("GET", "exam-engine", r::examEngine);
        b.exam("POST", "user-login", r::examLogin);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonObject o : store.list("student", list)) {
            if (value != null && value.equals(BackendStore.str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /**
     * GET student?fetch_type&multi_course&wafyx&org_id: the token's student's record, one per
     * class (multi_course), or only the current class (the token's, else the first) with wafyx.
     */
    private Reply student(Call c) {
        Session s = c.requireSession();
        Student st = c.requireStudent();
        List<JsonObject> out = new ArrayList<>();
        for (Enrolment e : st.enrolments) {
            CourseClass cc = store.courseClass(e.classId);
            boolean current = s.classId == null ? out.isEmpty() : s.classId.equals(e.classId);
            if (cc != null && (c.q("wafyx") == null || current)) {
                out.add(record(st, cc, e.divisionId == null ? null : cc.division(e.divisionId)));
            }
        }
        return BackendStandIn.page(out, c, "Student details.");
    }

    private JsonObject record(Student st, CourseClass cc, Division d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.id);
        o.addProperty("username", st.username);
        o.addProperty("firstname", st.firstName);
        o.addProperty("lastname", st.lastName);
        o.addProperty("email", st.email);
        o.addProperty("mobNo", st.mobile);
        o.addProperty("media_id", BackendStore.str(st.extra, "media_id"));
        o.addProperty("image_type", BackendStore.str(st.extra, "image_type"));
        o.addProperty("content_app_id", cc.contentAppId);
        o.addProperty("class_id", cc.id);
        o.addProperty("class_name", cc.className);
        o.addProperty("class_type", cc.classType);
        o.addProperty("package_category", cc.packageCategory);
        o.addProperty("category_name", cc.categoryName);
        o.addProperty("course_id", cc.id);
        o.addProperty("course_name", cc.courseName);
        if (d != null) {
            o.addProperty("division_id", d.id);
            o.addProperty("division_name", d.name);
            o.addProperty("division_start_date", d.startDate);
            o.addProperty("division_end_date", d.endDate);
            o.addProperty("common_div", d.commonDiv);
        }
        JsonObject details = find("class_details", "class_id", cc.id);
        if (details != null) {
            for (Map.Entry<String, JsonElement> e : details.entrySet()) {
                if (!e.getKey().equals("class_id")) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        if (!o.has("subjects")) {
            o.add("subjects", new JsonArray());
        }
        JsonObject address = find("addresses", "student_id", st.id);
        if (address != null) {
            for (Map.Entry<String, JsonElement> e : address.entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    /** GET GetStudentAllDetails?student_id&org_id: the token's student's profile with address. */
    private Reply allDetails(Call c) {
        Student st = c.owner("student_id");
        JsonObject o = new JsonObject();
        o.addProperty("student_id", st.id);
        o.addProperty("username", st.username);
        o.addProperty("firstname", st.firstName);
        o.addProperty("lastname", st.lastName);
        o.addProperty("email", st.email);
        o.addProperty("mobile", st.mobile);
        JsonObject address = find("addresses", "student_id", st.id);
        if (address != null) {
            for (Map.Entry<String, JsonElement> e : address.entrySet()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        o.add("Subsciption", new JsonArray());
        return BackendStandIn.ok(BackendStandIn.array(o), "Student details.");
    }

    /**
     * GET exam-engine?type&org_id: the exam engine's login for the token's student:
     * [{username, app_id, client_id, content_app_id, content_app_name}].
     */
    private Reply examEngine(Call c) {
        Student st = c.requireStudent();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject engine : store.list("student", "exam_engines")) {
            if (BackendStandIn.matches(c, "type", "type").test(engine) && BackendStandIn.matches(c, "org_id", "org_id").test(engine)) {
                JsonObject o = BackendStore.without(engine, "type", "org_id");
                o.addProperty("username", st.username);
                out.add(o);
            }
        }
        return BackendStandIn.page(out, c, "Exam engine.");
    }

    /**
     * POST user-login (exam host) {username, password, client_id, client_secret, content_app_id,
     * type}: the password is content_app_id + content_app_name + "@" + type of the engine, the
     * secret content_app_id + "+" + content_app_name. The token belongs to the student's newest
     * active session; exam-host calls need it.
     */
    private Reply examLogin(Call c) {
        String appId = c.b("content_app_id");
        String type = c.b("type");
        JsonObject engine = null;
        for (JsonObject e : store.list("student", "exam_engines")) {
            if (appId != null && appId.equals(BackendStore.str(e, "content_app_id"))
                    && (type == null || type.equals(BackendStore.str(e, "type")))) {
                engine = e;
            }
        }
        if (engine == null) {
            throw new ApiError(401, "Unknown exam engine " + appId + ".");
        }
        String name = BackendStore.str(engine, "content_app_name");
        if (!String.valueOf(c.b("client_id")).equals(BackendStore.str(engine, "client_id"))
                || !(appId + "+" + name).equals(c.b("client_secret"))) {
            throw new ApiError(401, "This app's client id or secret is not valid.");
        }
        Student st = c.b("username") == null ? null : store.student(c.b("username"));
        String password = appId + name + "@" + BackendStore.str(engine, "type");
        if (st == null || !password.equals(c.b("password"))) {
            throw new ApiError(401, "Incorrect username or password.");
        }
        List<Session> active = store.activeSessions(st.id);
        if (active.isEmpty()) {
            throw new ApiError(401, "Please log in to the app first.");
        }
        Session s = active.get(active.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", store.examLogin(s));
        o.addProperty("expires_in", "86400");
        o.addProperty("token_type", "bearer");
        o.addProperty("scope", "exam");
        o.addProperty("refresh_token", s.refreshToken);
        o.addProperty("first_name", st.firstName);
        o.addProperty("student_id", st.id);
        return new Reply(200, o);
    }
}
