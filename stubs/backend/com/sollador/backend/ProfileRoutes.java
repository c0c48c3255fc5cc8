// Part of the backend stand-in: the profile's routes (edit details, profile picture, change
// password; the details themselves are StudentRoutes'). Each acts only for the token's student;
// what the app sends is kept: details and password on the student, the address in the "student"
// area's "addresses", uploaded pictures in the "profile" area's "media" list.
package com.sollador.backend;

import com.google.gson.JsonObject;

import com.sollador.backend.BackendStandIn.ApiError;
import com.sollador.backend.BackendStandIn.Call;
import com.sollador.backend.BackendStore.Student;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ProfileRoutes {

    /** Media ids are never given twice, as a server's would not be. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(7001);

    private ProfileRoutes() {
    }

    static void register(BackendStandIn b) {
        BackendStore store = b.store();
        b.api("PUT", "user/{id}", c -> update(c, store));
        b.api("POST", "change-password", c -> changePassword(c));
        // Shared with task attachments (ExamRoutes.taskMedia), told apart by the body's activity_id part.
        b.api("POST", "content-media-upload", c -> c.rawBody != null && c.rawBody.contains("name=\"activity_id\"")
                ? ExamRoutes.taskMedia(c, store) : upload(c, store));
        b.api("POST", "contentMediaDelete", c -> delete(c, store));
    }

    /**
     * PUT user/{id} {firstname, lastname, email, country_code, mobile, username, pincode,
     * addressline1, region, org_id}: only the token's own record; the e-mail must be valid and not
     * another student's (422). The login name is not changed here.
     */
    private static BackendStandIn.Reply update(Call c, BackendStore store) {
        Student st = c.requireStudent();
        if (!st.id.equals(c.p("id"))) {
            throw new ApiError(403, "You can only change your own details.");
        }
        String email = c.b("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "A valid e-mail address is required.");
        }
        Student other = store.studentByEmail(email);
        if (other != null && other != st) {
            throw new ApiError(422, "This e-mail address is already registered.");
        }
        if (c.b("firstname") != null) {
            st.firstName = c.b("firstname");
            st.lastName = c.b("lastname") == null ? "" : c.b("lastname");
        }
        st.email = email;
        if (c.b("mobile") != null) {
            st.mobile = c.b("mobile");
        }
        JsonObject address = null;
        for (JsonObject a : store.list("student", "addresses")) {
            if (st.id.equals(BackendStore.str(a, "student_id"))) {
                address = a;
            }
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("student_id", st.id);
            store.list("student", "addresses").add(address);
        }
        for (String key : new String[] {"country_code", "addressline1", "region", "pincode"}) {
            if (c.b(key) != null) {
                address.addProperty(key, c.b(key));
            }
        }
        return BackendStandIn.ok(BackendStandIn.array(), "Details updated.");
    }

    /** POST change-password {current_password, new_password}: the current one must match (422). */
    private static BackendStandIn.Reply changePassword(Call c) {
        Student st = c.requireStudent();
        String current = c.b("current_password");
        String next = c.b("new_password");
        if (current == null || next == null) {
            throw new ApiError(400, "current_password and new_password are required.");
        }
        if (!current.equals(st.password)) {
            throw new ApiError(422, "The current password is not correct.");
        }
        st.password = next;
        return BackendStandIn.ok(BackendStandIn.array(), "Password changed.");
    }

    /**
     * POST content-media-upload?type=124|125&operation_type=add&target&class_id&org_id, multipart
     * part "file": keeps the picture and makes it the student's (media_id, image_type); answers
     * [{media_id, media_type}].
     */
    private static BackendStandIn.Reply upload(Call c, BackendStore store) {
        Student st = c.requireStudent();
        String type = c.q("type");
        if (!"124".equals(type) && !"125".equals(type)) {
            throw new ApiError(400, "type must be 124 (JPEG) or 125 (PNG).");
        }
        if (!"add".equals(c.q("operation_type"))) {
            throw new ApiError(400, "operation_type must be add.");
        }
        byte[] file = filePart(c.bytes);
        if (file == null || file.length == 0) {
            throw new ApiError(400, "The upload needs a non-empty part named file.");
        }
        List<JsonObject> media = store.list("profile", "media");
        int id = NEXT_ID.getAndIncrement();
        JsonObject m = new JsonObject();
        m.addProperty("media_id", id);
        m.addProperty("media_type", type);
        m.addProperty("student_id", st.id);
        m.addProperty("class_id", c.q("class_id"));
        m.addProperty("size", file.length);
        m.addProperty("data", Base64.getEncoder().encodeToString(file));
        media.add(m);
        st.extra.addProperty("media_id", String.valueOf(id));
        st.extra.addProperty("image_type", type);
        return BackendStandIn.ok(BackendStandIn.array(answer(m)), "Uploaded.");
    }

    /** POST contentMediaDelete?type&mediaId&target&org_id: only the student's own picture (else 404 / 403). */
    private static BackendStandIn.Reply delete(Call c, BackendStore store) {
        Student st = c.requireStudent();
        List<JsonObject> media = store.list("profile", "media");
        for (JsonObject m : media) {
            if (m.get("media_id").getAsString().equals(c.q("mediaId"))) {
                if (!st.id.equals(BackendStore.str(m, "student_id"))) {
                    throw new ApiError(403, "You can only remove your own pictures.");
                }
                media.remove(m);
                if (m.get("media_id").getAsString().equals(BackendStore.str(st.extra, "media_id"))) {
                    st.extra.remove("media_id");
                    st.extra.remove("image_type");
                }
                return BackendStandIn.ok(BackendStandIn.array(answer(m)), "Removed.");
            }
        }
        throw new ApiError(404, "No picture " + c.q("mediaId") + ".");
    }

    private static JsonObject answer(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("media_id", m.get("media_id"));
        o.add("media_type", m.get("media_type"));
        return o;
    }

    /** The content of the multipart part named "file" (the body's first line is its delimiter). */
    private static byte[] filePart(byte[] body) {
        int eol = body == null ? -1 : indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (eol <= 0) {
            return null;
        }
        byte[] delimiter = ("\r\n" + new String(body, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = eol + 2;
        while (start < body.length) {
            int headersEnd = indexOf(body, blank, start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, end);
            }
            start = end + delimiter.length + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
