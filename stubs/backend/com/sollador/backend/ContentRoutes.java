// Backend stand-in routes of the learning content (test code only): the explore tree, the
// student's progress records (favourites, notes, summaries, completions, overall progress), the
// time spent on content, videos and other screens (content-media-duration), and the exam host's
// content and in-video questions. Data from stubs/backend/seed-content.json; what the app posts is
// kept in its live lists.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sollador.backend.BackendStandIn.ApiError;
import com.sollador.backend.BackendStandIn.Call;
import com.sollador.backend.BackendStandIn.Reply;
import com.sollador.backend.BackendStore.Student;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ContentRoutes {

    private static final String AREA = "content";

    private ContentRoutes() {
    }

    static void register(BackendStandIn b) {
        BackendStore store = b.store();
        b.api("GET", "explore-yourself", c -> explore(store, c));
        b.api("POST", "student-progress", c -> postProgress(store, c));
        b.api("PUT", "student-progress/{id}", c -> removeFavourite(store, c));
        b.api("GET", "student-progress", c -> progress(store, c));
        b.api("POST", "content-media-duration", c -> startDuration(store, c));
        b.api("PUT", "content-media-duration/{id}", c -> endDuration(store, c));
        b.exam("GET", "get-content-questions", c -> contentQuestions(store, c));
        b.exam("GET", "question-pop-up", c -> popUpQuestions(store, c));
    }

    /** The id an item is favourited, noted and completed under: base_id, or id for entities. */
    private static String key(JsonObject item) {
        String base = BackendStore.str(item, "base_id");
        return base != null ? base : BackendStore.str(item, "id");
    }

    private static List<JsonObject> records(BackendStore store, Student st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.list(AREA, "progress")) {
            if (st.id.equals(BackendStore.str(r, "student_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * GET explore-yourself?type&mode&parent_id&page: topics (2), subtopics (3), units (4) or
     * entities (6), each with this student's favourite mark and completion.
     */
    private static Reply explore(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String type = c.q("type");
        if (type == null) {
            throw new ApiError(400, "type is required.");
        }
        List<JsonObject> mine = records(store, st);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : store.list(AREA, "items")) {
            if (!type.equals(BackendStore.str(item, "type"))
                    || !BackendStandIn.matches(c, "mode", "mode").test(item)
                    || !BackendStandIn.matches(c, "parent_id", "parent_id").test(item)) {
                continue;
            }
            JsonObject o = BackendStore.without(item, "type", "parent_id");
            String key = key(item);
            o.addProperty("student_important", "0");
            for (JsonObject r : mine) {
                if (key.equals(BackendStore.str(r, "content_id"))) {
                    if ("1".equals(BackendStore.str(r, "imp"))) {
                        o.addProperty("student_important", "1");
                        o.addProperty("student_progress_id", BackendStore.str(r, "id"));
                    }
                    if ("1".equals(BackendStore.str(r, "completed"))) {
                        o.addProperty("completed", "1");
                    }
                }
            }
            out.add(o);
        }
        return BackendStandIn.page(out, c, "Content.");
    }

    /** POST student-progress: a favourite (imp "1"), notes, a summary or a completion; answers [{id}]. */
    private static Reply postProgress(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String contentId = c.b("content_id");
        if (contentId == null) {
            throw new ApiError(422, "content_id is required.");
        }
        List<JsonObject> list = store.list(AREA, "progress");
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(7001 + list.size()));
        r.addProperty("student_id", st.id);
        for (String k : new String[]{"content_id", "content_type", "learning_type", "content_app_id", "mode",
                "imp", "notes", "summary", "mood", "completed"}) {
            r.addProperty(k, c.b(k));
        }
        r.addProperty("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        list.add(r);
        JsonObject id = new JsonObject();
        id.addProperty("id", BackendStore.str(r, "id"));
        return BackendStandIn.ok(BackendStandIn.array(id), "Saved.");
    }

    /** PUT student-progress/{id} {imp}: the app's way of taking the favourite mark off. */
    private static Reply removeFavourite(BackendStore store, Call c) {
        Student st = c.requireStudent();
        for (JsonObject r : records(store, st)) {
            if (r.get("id").getAsString().equals(c.p("id"))) {
                r.addProperty("imp", "0");
                return BackendStandIn.ok(BackendStandIn.array(r.deepCopy()), "Removed from favourites.");
            }
        }
        throw new ApiError(404, "No progress record " + c.p("id") + ".");
    }

    /**
     * GET student-progress?content_app_id&langcode&mode: [{overall_progress}], the share of the
     * mode's topics this student has completed. With note=1 (and type): the student's notes.
     */
    private static Reply progress(BackendStore store, Call c) {
        Student st = c.requireStudent();
        List<JsonObject> mine = records(store, st);
        if ("1".equals(c.q("note"))) {
            List<JsonObject> notes = new ArrayList<>();
            for (JsonObject r : mine) {
                if (BackendStore.str(r, "notes") != null && BackendStandIn.matches(c, "type", "content_type").test(r)
                        && BackendStandIn.matches(c, "mode", "mode").test(r)) {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", BackendStore.str(r, "id"));
                    n.addProperty("base_content_id", BackendStore.str(r, "content_id"));
                    n.addProperty("notes", BackendStore.str(r, "notes"));
                    n.addProperty("created", BackendStore.str(r, "created"));
                    JsonObject item = item(store, BackendStore.str(r, "content_id"));
                    JsonObject source = item == null ? null : item.getAsJsonObject("source");
                    n.addProperty("content", BackendStore.str(source, "content"));
                    n.addProperty("description", BackendStore.str(source, "description"));
                    notes.add(n);
                }
            }
            return BackendStandIn.page(notes, c, "Notes.");
        }
        int topics = 0;
        int done = 0;
        for (JsonObject item : store.list(AREA, "items")) {
            if ("2".equals(BackendStore.str(item, "type")) && BackendStandIn.matches(c, "mode", "mode").test(item)) {
                topics++;
                for (JsonObject r : mine) {
                    if (key(item).equals(BackendStore.str(r, "content_id")) && "1".equals(BackendStore.str(r, "completed"))) {
                        done++;
                        break;
                    }
                }
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("overall_progress", topics == 0 ? 0 : Math.round(100.0 * done / topics));
        return BackendStandIn.ok(BackendStandIn.array(p), "Progress.");
    }

    private static JsonObject item(BackendStore store, String key) {
        for (JsonObject item : store.list(AREA, "items")) {
            if (key != null && key.equals(key(item))) {
                return item;
            }
        }
        return null;
    }

    /** POST content-media-duration: opens a time record; answers [{media_id}]. */
    private static Reply startDuration(BackendStore store, Call c) {
        Student st = c.requireStudent();
        if (c.b("start_time") == null) {
            throw new ApiError(422, "start_time is required.");
        }
        List<JsonObject> list = store.list(AREA, "durations");
        JsonObject r = c.body().deepCopy();
        r.addProperty("media_id", list.size() + 1);
        r.addProperty("student_id", st.id);
        list.add(r);
        JsonObject id = new JsonObject();
        id.addProperty("media_id", list.size());
        return BackendStandIn.ok(BackendStandIn.array(id), "Started.");
    }

    /** PUT content-media-duration/{media_id} {end_time}: closes this student's time record. */
    private static Reply endDuration(BackendStore store, Call c) {
        Student st = c.requireStudent();
        for (JsonObject r : store.list(AREA, "durations")) {
            if (r.get("media_id").getAsString().equals(c.p("id")) && st.id.equals(BackendStore.str(r, "student_id"))) {
                r.addProperty("end_time", c.b("end_time"));
                return BackendStandIn.ok(BackendStandIn.array(r.deepCopy()), "Ended.");
            }
        }
        throw new ApiError(404, "No time record " + c.p("id") + ".");
    }

    /** GET get-content-questions?contentId&ctype&courseCode&qcount: the quiz after a lesson. */
    private static Reply contentQuestions(BackendStore store, Call c) {
        c.requireStudent();
        int count = c.q("qcount") == null ? Integer.MAX_VALUE : Integer.parseInt(c.q("qcount"));
        JsonArray out = new JsonArray();
        for (JsonObject q : store.list(AREA, "content_questions")) {
            if (out.size() < count && BackendStandIn.matches(c, "contentId", "content_id").test(q)
                    && BackendStandIn.matches(c, "ctype", "ctype").test(q)
                    && (BackendStore.str(q, "course_code") == null || BackendStandIn.matches(c, "courseCode", "course_code").test(q))) {
                out.add(BackendStore.without(q, "content_id", "ctype", "course_code"));
            }
        }
        return BackendStandIn.ok(out, out.size() == 0 ? "No records found." : "Questions.");
    }

    /** GET question-pop-up?media_id: the questions shown during a video, each with its time (s). */
    private static Reply popUpQuestions(BackendStore store, Call c) {
        c.requireStudent();
        JsonArray out = new JsonArray();
        for (JsonObject q : store.list(AREA, "popup_questions")) {
            if (c.q("media_id") != null && BackendStandIn.matches(c, "media_id", "media_id").test(q)) {
                out.add(BackendStore.without(q, "media_id"));
            }
        }
        return BackendStandIn.ok(out, out.size() == 0 ? "No records found." : "Questions.");
    }
}
