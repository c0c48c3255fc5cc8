// Part of the backend stand-in: the video and files routes (jobs 39-44) — recorded classes and their
// chapters, live class schedules, joining a live class, recordings and the viewing records of
// recorded videos — from stubs/backend/seed-video.json. What the app posts is kept. Watch time
// (content-media-duration) is ContentRoutes'.
package com.sollador.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sollador.backend.BackendStandIn.ApiError;
import com.sollador.backend.BackendStandIn.Call;
import com.sollador.backend.BackendStandIn.Reply;
import com.sollador.backend.BackendStore.Student;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class VideoRoutes {

    private static final String AREA = "video";
    /** content-video counts: the seed section of each count, in the reply's key. */
    private static final String[][] SECTIONS = {{"topic_content", "topic_video_count"},
            {"subtopic_content", "subtopic_video_count"}, {"unit_content", "unit_video_count"},
            {"entity_content", "unitcontent_video_count"}};

    private VideoRoutes() {
    }

    static void register(BackendStandIn b) {
        BackendStore store = b.store();
        b.api("GET", "content-video", c -> contentVideos(store, c));
        b.api("GET", "get-subject-wise-content", c -> subjectWiseContent(store, c));
        b.api("GET", "live-class-schedule", c -> schedules(store, c));
        b.api("POST", "LiveClassJoin", c -> join(store, c));
        b.api("GET", "live-class-get", c -> recordings(store, c));
        b.api("POST", "content-record-start", c -> recordStart(store, c));
        b.api("PUT", "content-record-end/{id}", c -> recordEnd(store, c));
    }

    /** GET content-video?mode: the contents of a subject (all without mode) with their video counts. */
    private static Reply contentVideos(BackendStore store, Call c) {
        c.requireStudent();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject content : store.list(AREA, "contents")) {
            if (!BackendStandIn.matches(c, "mode", "mode").test(content)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.str(content, "id"));
            row.addProperty("content", BackendStore.str(content, "content"));
            JsonObject chapters = chapters(store, BackendStore.str(content, "id"));
            for (String[] section : SECTIONS) {
                int count = 0;
                for (JsonElement chapter : sectionOf(chapters, section[0])) {
                    count += chapter.getAsJsonObject().getAsJsonArray("video").size();
                }
                row.addProperty(section[1], String.valueOf(count));
            }
            rows.add(row);
        }
        return BackendStandIn.page(rows, c, "Recorded classes.");
    }

    /**
     * GET get-subject-wise-content?subject_id&langcode&page: the content's chapters in four
     * sections, each video with the student's remaining viewing time. A page that is not a number
     * reads as the first (the app sends the topic name there).
     */
    private static Reply subjectWiseContent(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String id = c.q("subject_id");
        if (id == null) {
            throw new ApiError(400, "subject_id is required.");
        }
        JsonObject chapters = chapters(store, id);
        if (chapters == null) {
            return BackendStandIn.ok(new JsonArray(), "No records found.");
        }
        JsonObject out = new JsonObject();
        for (String[] section : SECTIONS) {
            JsonArray list = sectionOf(chapters, section[0]).deepCopy();
            for (JsonElement chapter : list) {
                for (JsonElement video : chapter.getAsJsonObject().getAsJsonArray("video")) {
                    JsonObject v = video.getAsJsonObject();
                    v.addProperty("remaining_time", String.valueOf(remaining(store, st, v)));
                }
            }
            out.add(section[0], list);
        }
        return BackendStandIn.ok(BackendStandIn.array(out), "Subject content.");
    }

    /**
     * GET live-class-schedule?studentId&courseCode&division_id: the live classes of the division
     * (without one: of the student's divisions), optionally one course.
     */
    private static Reply schedules(BackendStore store, Call c) {
        Student st = c.owner("studentId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.list(AREA, "schedules")) {
            if (BackendStandIn.matches(c, "courseCode", "course_code").test(s) && inDivision(c, st, s)) {
                rows.add(s);
            }
        }
        return BackendStandIn.page(rows, c, "Live class schedules.");
    }

    /**
     * POST LiveClassJoin {email, meetingId, user_name, password}: a join token when the password is
     * the class's passive password, else no data. Each join is kept.
     */
    private static Reply join(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String meetingId = c.b("meetingId");
        if (meetingId == null) {
            throw new ApiError(400, "meetingId is required.");
        }
        for (JsonObject s : store.list(AREA, "schedules")) {
            if (meetingId.equals(BackendStore.str(s, "meeting_id"))) {
                if (!String.valueOf(c.b("password")).equals(BackendStore.str(s, "passive_password"))) {
                    return BackendStandIn.ok(new JsonArray(), "The password is not right.");
                }
                JsonObject joined = new JsonObject();
                joined.addProperty("token", UUID.randomUUID().toString());
                JsonObject kept = joined.deepCopy();
                kept.addProperty("meeting_id", meetingId);
                kept.addProperty("student_id", st.id);
                kept.addProperty("email", c.b("email"));
                kept.addProperty("user_name", c.b("user_name"));
                store.list(AREA, "joins").add(kept);
                return BackendStandIn.ok(BackendStandIn.array(joined), "Joined.");
            }
        }
        throw new ApiError(404, "No live class with meeting id " + meetingId + ".");
    }

    /** GET live-class-get?course_code&content_id&division_id: recordings of live classes (division as for schedules). */
    private static Reply recordings(BackendStore store, Call c) {
        Student st = c.requireStudent();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.list(AREA, "recordings")) {
            if (BackendStandIn.matches(c, "course_code", "course_code").test(r)
                    && BackendStandIn.matches(c, "content_id", "content_id").test(r) && inDivision(c, st, r)) {
                JsonObject row = r.deepCopy();
                JsonObject asVideo = new JsonObject();
                asVideo.addProperty("video_id", BackendStore.str(r, "id"));
                asVideo.addProperty("remaining_time", BackendStore.str(r, "remaining_time"));
                row.addProperty("remaining_time", String.valueOf(remaining(store, st, asVideo)));
                rows.add(row);
            }
        }
        return BackendStandIn.page(rows, c, "Recordings.");
    }

    /** POST content-record-start: opens a viewing record of a recorded video; answers its id and the remaining time. */
    private static Reply recordStart(BackendStore store, Call c) {
        Student st = c.requireStudent();
        String videoId = c.b("video_id");
        JsonObject video = videoById(store, videoId);
        if (video == null || c.b("start_time") == null) {
            throw new ApiError(video == null ? 404 : 400, video == null ? "No video " + videoId + "." : "start_time is required.");
        }
        List<JsonObject> kept = store.list(AREA, "records");
        JsonObject rec = c.body().deepCopy();
        rec.addProperty("id", String.valueOf(kept.size() + 1));
        rec.addProperty("student_id", st.id);
        JsonObject out = new JsonObject();
        out.addProperty("id", BackendStore.str(rec, "id"));
        out.addProperty("remaining_time", String.valueOf(remaining(store, st, video)));
        out.addProperty("meeting_id", c.b("meeting_id"));
        kept.add(rec);
        return BackendStandIn.ok(BackendStandIn.array(out), "Started.");
    }

    /** PUT content-record-end/{id}: closes the student's viewing record; its time counts against the video. */
    private static Reply recordEnd(BackendStore store, Call c) {
        JsonObject rec = own(store, c, "records");
        if (c.b("end_time") == null) {
            throw new ApiError(400, "end_time is required.");
        }
        rec.addProperty("end_time", c.b("end_time"));
        return BackendStandIn.ok(new JsonArray(), "Ended.");
    }

    /** The item is of the division asked for, or without one, of one of the student's divisions. */
    private static boolean inDivision(Call c, Student st, JsonObject item) {
        if (c.q("division_id") != null) {
            return c.q("division_id").equals(BackendStore.str(item, "division_id"));
        }
        for (BackendStore.Enrolment e : st.enrolments) {
            if (String.valueOf(e.divisionId).equals(BackendStore.str(item, "division_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject own(BackendStore store, Call c, String key) {
        Student st = c.requireStudent();
        for (JsonObject rec : store.list(AREA, key)) {
            if (c.p("id").equals(BackendStore.str(rec, "id"))) {
                if (!st.id.equals(BackendStore.str(rec, "student_id"))) {
                    throw new ApiError(403, "This record is not yours.");
                }
                return rec;
            }
        }
        throw new ApiError(404, "No record " + c.p("id") + ".");
    }

    /** Seconds the student may still watch: the video's allowance less the ended records' time. */
    private static long remaining(BackendStore store, Student st, JsonObject video) {
        String videoId = BackendStore.str(video, "video_id");
        long left = Long.parseLong(BackendStore.str(video, "remaining_time"));
        for (JsonObject rec : store.list(AREA, "records")) {
            String end = BackendStore.str(rec, "end_time");
            if (end != null && st.id.equals(BackendStore.str(rec, "student_id"))
                    && videoId.equals(BackendStore.str(rec, "video_id"))) {
                left -= Long.parseLong(end) - Long.parseLong(BackendStore.str(rec, "start_time"));
            }
        }
        return Math.max(0, left);
    }

    private static JsonObject videoById(BackendStore store, String videoId) {
        for (JsonObject chapters : store.list(AREA, "subject_contents")) {
            for (String[] section : SECTIONS) {
                for (JsonElement chapter : sectionOf(chapters, section[0])) {
                    for (JsonElement v : chapter.getAsJsonObject().getAsJsonArray("video")) {
                        if (String.valueOf(videoId).equals(BackendStore.str(v.getAsJsonObject(), "video_id"))) {
                            return v.getAsJsonObject();
                        }
                    }
                }
            }
        }
        for (JsonObject r : store.list(AREA, "recordings")) {
            if (String.valueOf(videoId).equals(BackendStore.str(r, "id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("video_id", videoId);
                v.addProperty("remaining_time", BackendStore.str(r, "remaining_time"));
                return v;
            }
        }
        return null;
    }

    private static JsonObject chapters(BackendStore store, String contentId) {
        for (JsonObject chapters : store.list(AREA, "subject_contents")) {
            if (contentId != null && contentId.equals(BackendStore.str(chapters, "subject_id"))) {
                return chapters;
            }
        }
        return null;
    }

    private static JsonArray sectionOf(JsonObject chapters, String section) {
        return chapters != null && chapters.has(section) ? chapters.getAsJsonArray(section) : new JsonArray();
    }
}
