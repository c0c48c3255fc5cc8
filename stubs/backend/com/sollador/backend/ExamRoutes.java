// Part of the backend stand-in (test code only): the exam and task routes (jobs 26-32), from
// seed.json and stubs/backend/seed-exams.json: exams' questions, attempts and answers with their
// files, and tasks' answers and attachments.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the exam and task jobs (26-32): an exam's questions, an attempt's start and finish,
 * each answer (a second answer to the same question is refused with 422), the presigned upload of
 * an answer file, and a task's answer text and attachments. The exams and tasks are those of
 * seed.json and seed-exams.json (BackendStore.examResults, tasks).
 */
final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(BackendStandIn b) {
        BackendStore store = b.store();
        b.exam("GET", "get-quiz-questions", c -> BackendStandIn.page(questions(exam(c, store, "exam_id", c.q("quizId"))), c, "Questions."));
        b.exam("PUT", "quiz-record/{id}", c -> recordState(c, store));
        b.api("PUT", "teacher-exam-association/{id}", c -> {
            JsonObject e = exam(c, store, "quiz_record_id", c.p("id"));
            e.addProperty("status", "1");
            return BackendStandIn.ok(BackendStandIn.array(e.deepCopy()), "Exam attended.");
        });
        b.exam("POST", "student-quiz-post", c -> answer(c, store));
        b.exam("POST", "CreatePresignedUrl", c -> presign(c, b, store));
        b.exam("PUT", "upload/{name}", c -> upload(c, store));
        b.api("PUT", "student-activity/{id}", c -> {
            JsonObject t = task(c, store, c.p("id"));
            t.addProperty("answer_text", c.b("answer_text"));
            t.addProperty("submitted_on", c.b("submitted_on"));
            t.addProperty("status", "1");
            return BackendStandIn.ok(BackendStandIn.array(t.deepCopy()), "Answer submitted.");
        });
    }

    /** The token's student's exam whose key equals the value; 404 when there is none. */
    private static JsonObject exam(BackendStandIn.Call c, BackendStore store, String key, String value) {
        String me = c.requireStudent().id;
        for (JsonObject e : store.examResults()) {
            if (value != null && value.equals(BackendStore.str(e, key)) && me.equals(BackendStore.str(e, "student_id"))) {
                return e;
            }
        }
        throw new BackendStandIn.ApiError(404, "No exam " + value + ".");
    }

    private static List<JsonObject> questionsOf(JsonObject exam) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement qs = exam.get("questions");
        if (qs != null && qs.isJsonArray()) {
            qs.getAsJsonArray().forEach(q -> out.add(q.getAsJsonObject()));
        }
        return out;
    }

    /** The questions with their options (the app reads each option's mark and remark). */
    private static List<JsonObject> questions(JsonObject exam) {
        List<JsonObject> out = new ArrayList<>();
        questionsOf(exam).forEach(q -> out.add(q.deepCopy()));
        return out;
    }

    /** PUT quiz-record/{id} {state}: 902 starts the attempt, 905 finishes it with its marks. */
    private static BackendStandIn.Reply recordState(BackendStandIn.Call c, BackendStore store) {
        JsonObject e = exam(c, store, "quiz_record_id", c.p("id"));
        String state = c.b("state");
        e.addProperty("state", state);
        if ("905".equals(state)) {
            double marks = 0;
            for (JsonObject q : questionsOf(e)) {
                String m = BackendStore.str(q, "selected_option_mark");
                marks += m == null ? 0 : Double.parseDouble(m);
            }
            e.addProperty("status", "1");
            e.addProperty("marks_earned", String.valueOf((int) marks));
            JsonObject record = new JsonObject();
            record.addProperty("id", c.p("id"));
            record.addProperty("attempt_id", c.p("id"));
            record.addProperty("quiz_id", BackendStore.str(e, "exam_id"));
            record.addProperty("exam_id", BackendStore.str(e, "exam_id"));
            record.addProperty("quiz_name", BackendStore.str(e, "exam_name"));
            record.addProperty("student_id", BackendStore.str(e, "student_id"));
            record.addProperty("state", "905");
            record.addProperty("marks_earned", String.valueOf((int) marks));
            record.addProperty("total_marks", BackendStore.str(e, "total_marks"));
            record.addProperty("created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.quizResults().add(record);
        }
        JsonObject res = new JsonObject();
        res.addProperty("attempt_id", c.p("id"));
        return BackendStandIn.ok(BackendStandIn.array(res), "Quiz record " + state + ".");
    }

    /**
     * POST student-quiz-post?attemptId {quizRecordId, questionId, state, userText}: 1253 answers
     * (an option id, a text, or the type of a file that follows), 1252 skips; an answered question
     * is refused (422).
     */
    private static BackendStandIn.Reply answer(BackendStandIn.Call c, BackendStore store) {
        JsonObject e = exam(c, store, "quiz_record_id", c.b("quizRecordId"));
        String questionId = c.b("questionId");
        for (JsonObject q : questionsOf(e)) {
            if (!String.valueOf(questionId).equals(BackendStore.str(q, "question_id"))) {
                continue;
            }
            if ("1253".equals(BackendStore.str(q, "question_status"))) {
                throw new BackendStandIn.ApiError(422, "This question has already been answered.");
            }
            String state = c.b("state");
            String text = c.b("userText");
            q.addProperty("question_status", state);
            String attempt = c.q("attemptId") != null ? c.q("attemptId") : BackendStore.str(e, "quiz_record_id") + "-" + questionId;
            q.addProperty("attempt_id", attempt);
            if ("1253".equals(state)) {
                // the response the result detail gives back (user_response): option, text or file
                JsonObject response = new JsonObject();
                JsonElement options = q.get("options");
                if (options != null && options.isJsonArray() && options.getAsJsonArray().size() > 0) {
                    response.addProperty("option_id", text);
                    for (JsonElement o : options.getAsJsonArray()) {
                        if (String.valueOf(text).equals(BackendStore.str(o.getAsJsonObject(), "option_id"))) {
                            q.addProperty("selected_option_mark", BackendStore.str(o.getAsJsonObject(), "mark"));
                            response.addProperty("mark", BackendStore.str(o.getAsJsonObject(), "mark"));
                        }
                    }
                } else {
                    q.addProperty("user_uploaded_file", text);
                    q.addProperty("user_uploaded_file_type", BackendStore.str(q, "answer_media_type"));
                    // a file's media id comes with its upload
                    response.addProperty("106".equals(BackendStore.str(q, "answer_media_type")) ? "user_text" : "media_type", text);
                }
                JsonArray responses = new JsonArray();
                responses.add(response);
                q.add("user_response", responses);
            }
            JsonObject res = new JsonObject();
            res.addProperty("attempt_id", attempt);
            return BackendStandIn.ok(BackendStandIn.array(res), "Answer saved.");
        }
        throw new BackendStandIn.ApiError(404, "No question " + questionId + ".");
    }

    /** POST CreatePresignedUrl?type {contentId: attempt id, file_extention}: a one-time upload address here. */
    private static BackendStandIn.Reply presign(BackendStandIn.Call c, BackendStandIn b, BackendStore store) {
        String student = c.requireStudent().id;
        String attempt = c.b("contentId");
        if (attempt == null) {
            throw new BackendStandIn.ApiError(400, "contentId is required.");
        }
        List<JsonObject> uploads = store.list("exams", "uploads");
        String mediaId = String.valueOf(9900 + uploads.size());
        String ext = c.b("file_extention") == null ? "bin" : c.b("file_extention");
        JsonObject u = new JsonObject();
        u.addProperty("media_id", mediaId);
        u.addProperty("name", mediaId + "." + ext);
        u.addProperty("attempt_id", attempt);
        u.addProperty("student_id", student);
        u.addProperty("type", c.q("type"));
        uploads.add(u);
        JsonObject res = new JsonObject();
        res.addProperty("media_id", mediaId);
        res.addProperty("presigned_url", "http://127.0.0.1:" + b.port() + "/exam/upload/" + mediaId + "." + ext);
        return BackendStandIn.ok(res, "Upload address.");
    }

    /** PUT upload/{name}: the file for an address that CreatePresignedUrl gave, once. */
    private static BackendStandIn.Reply upload(BackendStandIn.Call c, BackendStore store) {
        for (JsonObject u : store.list("exams", "uploads")) {
            if (c.p("name").equals(BackendStore.str(u, "name")) && !u.has("size")) {
                u.addProperty("size", c.rawBody == null ? 0 : c.rawBody.length());
                for (JsonObject e : store.examResults()) {
                    for (JsonObject q : questionsOf(e)) {
                        if (String.valueOf(BackendStore.str(u, "attempt_id")).equals(BackendStore.str(q, "attempt_id"))) {
                            q.addProperty("user_uploaded_file", BackendStore.str(u, "media_id"));
                            q.getAsJsonArray("user_response").get(0).getAsJsonObject().addProperty("media_id", BackendStore.str(u, "media_id"));
                        }
                    }
                }
                return BackendStandIn.ok(BackendStandIn.array(u.deepCopy()), "Uploaded.");
            }
        }
        throw new BackendStandIn.ApiError(403, "This upload address is not valid.");
    }

    /** The token's student's task with this student_activity_id; 404 when there is none. */
    private static JsonObject task(BackendStandIn.Call c, BackendStore store, String id) {
        String me = c.requireStudent().id;
        for (JsonObject t : store.tasks()) {
            if (id != null && id.equals(BackendStore.str(t, "student_activity_id")) && me.equals(BackendStore.str(t, "student_id"))) {
                return t;
            }
        }
        throw new BackendStandIn.ApiError(404, "No task " + id + ".");
    }

    /** POST content-media-upload?type (multipart: file, activity_id, name, description): a task's attachment. */
    static BackendStandIn.Reply taskMedia(BackendStandIn.Call c, BackendStore store) {
        String body = c.rawBody == null ? "" : c.rawBody;
        String activityId = null;
        boolean hasFile = false;
        int lineEnd = body.indexOf("\r\n");
        if (lineEnd > 0) {
            for (String part : body.split(java.util.regex.Pattern.quote(body.substring(0, lineEnd)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                if (head.contains("name=\"activity_id\"")) {
                    activityId = value.trim();
                } else if (head.contains("name=\"file\"")) {
                    hasFile = !value.isEmpty();
                }
            }
        }
        if (activityId == null || !hasFile) {
            throw new BackendStandIn.ApiError(400, "A file and an activity_id are required.");
        }
        JsonObject t = task(c, store, activityId);
        JsonObject media = new JsonObject();
        media.addProperty("answer_media_id", String.valueOf(5700 + store.list("exams", "media").size()));
        media.addProperty("answer_media", c.q("type"));
        store.list("exams", "media").add(media);
        t.getAsJsonArray("answer_media").add(media);
        JsonObject res = new JsonObject();
        res.addProperty("media_id", BackendStore.str(media, "answer_media_id"));
        res.addProperty("media_type", c.q("type"));
        return BackendStandIn.ok(BackendStandIn.array(res), "Uploaded.");
    }
}
