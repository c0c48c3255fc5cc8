// Part of the backend stand-in (test code only): the progress card's reports, the message threads
// and feedback (jobs 33, 37, 38), from stubs/backend/seed-reports.json.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sollador.backend.BackendStandIn.ApiError;
import com.sollador.backend.BackendStandIn.Call;
import com.sollador.backend.BackendStandIn.Reply;
import com.sollador.backend.BackendStore.Student;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reports, messages and feedback (jobs 33, 37, 38), from stubs/backend/seed-reports.json: the
 * progress card's monthly points and exam marks (months are kept as "months_ago" and answered as
 * calendar months), the message threads between students and teachers, and the feedback given.
 * A missing student id means the token's student; another student's id is refused.
 */
final class ReportRoutes {
    /** Owner code of a message the student sent (the app shows those on the right). */
    static final int OWN = 26;

    private ReportRoutes() {
    }

    static void register(BackendStandIn b) {
        BackendStore store = b.store();
        b.api("GET", "get-student-specific-report", c -> specificReport(store, c));
        b.api("GET", "get-exam-student-report", c -> examReport(store, c));
        b.api("GET", "messages", c -> messages(store, c));
        b.api("POST", "messages", c -> postMessage(store, c));
        b.api("GET", "feedback", c -> feedback(store, c));
        b.api("POST", "feedback", c -> postFeedback(store, c));
    }

    /** The calendar month months ago from now. */
    private static Calendar monthsAgo(int months) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -months);
        return cal;
    }

    private static int monthsAgo(JsonObject o) {
        String v = BackendStore.str(o, "months_ago");
        return v == null ? 0 : Integer.parseInt(v);
    }

    /** GET get-student-specific-report?student_id: monthly average points and overall marks. */
    private static Reply specificReport(BackendStore store, Call c) {
        Student st = c.owner("student_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.list("reports", "reports")) {
            if (!st.id.equals(BackendStore.str(r, "student_id"))) {
                continue;
            }
            JsonArray points = new JsonArray();
            for (com.google.gson.JsonElement e : r.getAsJsonArray("monthly_points")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject point = new JsonObject();
                point.addProperty("month", new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(monthsAgo(monthsAgo(p)).getTime()));
                point.addProperty("avg_marks_earned", BackendStore.str(p, "avg_marks_earned"));
                points.add(point);
            }
            JsonObject record = new JsonObject();
            record.addProperty("secured_marks", BackendStore.str(r, "secured_marks"));
            record.addProperty("total_marks", BackendStore.str(r, "total_marks"));
            record.addProperty("mobile", st.mobile);
            JsonArray records = new JsonArray();
            records.add(record);
            JsonObject o = new JsonObject();
            o.add("monthly_points", points);
            o.add("student_record", records);
            out.add(o);
        }
        return BackendStandIn.page(out, c, "Student report.");
    }

    /**
     * GET get-exam-student-report?studentId&month(MM)&examType: the subject marks of one exam type
     * (1901 unit, 1903 quarter, 1902 main) held in that calendar month.
     */
    private static Reply examReport(BackendStore store, Call c) {
        Student st = c.owner("studentId");
        String month = c.q("month");
        String type = c.q("examType");
        if (month == null || type == null) {
            throw new ApiError(400, "month and examType are required.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.list("reports", "exam_reports")) {
            String held = String.format(Locale.US, "%02d", monthsAgo(monthsAgo(r)).get(Calendar.MONTH) + 1);
            if (st.id.equals(BackendStore.str(r, "student_id")) && type.equals(BackendStore.str(r, "exam_type"))
                    && month.equals(held)) {
                JsonObject o = new JsonObject();
                o.addProperty("syllabus", BackendStore.str(r, "syllabus"));
                o.addProperty("mark", BackendStore.str(r, "mark"));
                o.addProperty("grade", BackendStore.str(r, "grade"));
                out.add(o);
            }
        }
        return BackendStandIn.page(out, c, "Exam report.");
    }

    /**
     * GET messages?receipt_user_id&page: the thread between the token's student and a teacher,
     * newest first (a page holds the newest ten); the student's own messages have owner 26.
     */
    private static Reply messages(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String teacher = c.q("receipt_user_id");
        if (teacher == null) {
            throw new ApiError(400, "receipt_user_id is required.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.list("reports", "messages")) {
            if (st.id.equals(BackendStore.str(m, "student_id")) && teacher.equals(BackendStore.str(m, "teacher_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", BackendStore.str(m, "text"));
                o.addProperty("type", BackendStore.str(m, "text"));
                o.addProperty("owner", "student".equals(BackendStore.str(m, "from")) ? OWN : 0);
                o.addProperty("imagePath", BackendStore.str(m, "sent"));
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> BackendStore.str(o, "imagePath")).reversed());
        return BackendStandIn.page(out, c, "Messages.");
    }

    /** POST messages {receipt_user_id, name}: the token's student sends a teacher the text. */
    private static Reply postMessage(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String teacher = c.b("receipt_user_id");
        String text = c.b("name");
        if (teacher == null || text == null) {
            return new Reply(200, BackendStandIn.envelope(new JsonArray(), 1, 1, "A teacher and a message are required.", "failed"));
        }
        JsonObject m = new JsonObject();
        m.addProperty("student_id", st.id);
        m.addProperty("teacher_id", teacher);
        m.addProperty("from", "student");
        m.addProperty("text", text);
        m.addProperty("sent", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        store.list("reports", "messages").add(m);
        return BackendStandIn.ok(new JsonArray(), "Message sent.");
    }

    /** GET feedback?student_id: the feedback the student gave, newest first. */
    private static Reply feedback(BackendStore store, Call c) {
        Student st = c.owner("student_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : store.list("reports", "feedback")) {
            if (st.id.equals(BackendStore.str(f, "student_id"))) {
                out.add(0, f);
            }
        }
        return BackendStandIn.page(out, c, "Feedback.");
    }

    /**
     * POST feedback {rat_*, remarks, teacher_id}: kept with the student's and the teacher's names
     * and the teacher's subject as syllabus; answers the new feedback's id.
     */
    private static Reply postFeedback(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String rating = c.b("rat_avg");
        if (rating == null) {
            throw new ApiError(422, "A rating is required.");
        }
        List<JsonObject> all = store.list("reports", "feedback");
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(9100 + all.size()));
        f.addProperty("student_id", st.id);
        f.addProperty("first_name", st.firstName);
        f.addProperty("last_name", st.lastName);
        f.addProperty("email", st.email);
        f.addProperty("mobile_no", st.mobile);
        for (String key : new String[] {"rat_avg", "rat_communication", "rat_content_curriculum",
                "rat_exam_assignment_activities", "remarks", "teacher_id"}) {
            f.addProperty(key, c.b(key));
        }
        for (JsonObject t : store.list("reports", "teachers")) {
            if (BackendStore.str(t, "teacher_id").equals(c.b("teacher_id"))) {
                f.addProperty("syllabus", BackendStore.str(t, "mode_name"));
                f.addProperty("teacher_first_name", BackendStore.str(t, "teacher_firstname"));
                f.addProperty("teacher_last_name", BackendStore.str(t, "teacher_lastname"));
            }
        }
        f.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        all.add(f);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", BackendStore.str(f, "id"));
        return BackendStandIn.ok(BackendStandIn.array(reply), "Thank you for your feedback.");
    }
}
