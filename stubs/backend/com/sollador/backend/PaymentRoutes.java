// The backend stand-in's course payment routes: orders for a plan (web-pay), their verification
// after the gateway's answer, enrolment of a student who paid (user-registration with an
// enrolment body) and the move into the chosen division (division-migrate). Orders are kept in
// store.list("pay", "orders"); a verified order becomes a row of the payment history.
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
import com.sollador.backend.BackendStore.Student;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class PaymentRoutes {
    static final String PAID = "604";
    static final String FAILED = "605";
    private static final int PLAN_DAYS = 365;

    private PaymentRoutes() {
    }

    static void register(BackendStandIn b) {
        b.api("POST", "web-pay", c -> createOrder(b, c));
        b.api("PUT", "web-pay/{id}", c -> verify(b, c));
        b.api("POST", "division-migrate", c -> migrate(b, c));
    }

    /** The live list of orders. */
    static List<JsonObject> orders(BackendStore store) {
        return store.list("pay", "orders");
    }

    /**
     * POST web-pay {app_id, content_app_id, subscription_reference (plan id), os_type, org_id,
     * discount_price}: a pending order of the token's student -> [{pay_id, order_id, gateway_order_id}].
     */
    static Reply createOrder(BackendStandIn b, Call c) {
        BackendStore store = b.store();
        Student st = c.requireStudent();
        String appId = c.b("content_app_id");
        String planId = c.b("subscription_reference");
        String price = c.b("discount_price");
        checkOrg(store, c.b("org_id"));
        CourseClass cc = appId == null ? null : store.classByContentAppId(appId);
        if (cc == null) {
            throw new ApiError(404, "No class for content app " + appId + ".");
        }
        if (plan(cc, planId) == null) {
            throw new ApiError(404, "No plan " + planId + " in " + cc.className + ".");
        }
        double amount;
        try {
            amount = Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError(400, "discount_price must be an amount.");
        }
        if (amount <= 0) {
            throw new ApiError(400, "discount_price must be more than zero.");
        }
        List<JsonObject> orders = orders(store);
        String payId = String.valueOf(7001 + orders.size());
        JsonObject o = new JsonObject();
        o.addProperty("pay_id", payId);
        o.addProperty("order_id", "order_" + payId);
        o.addProperty("gateway_order_id", "gw_order_" + payId);
        o.addProperty("user_id", st.id);
        o.addProperty("app_id", c.b("app_id"));
        o.addProperty("content_app_id", appId);
        o.addProperty("plan_id", planId);
        o.addProperty("os_type", c.b("os_type"));
        o.addProperty("discount_price", price);
        o.addProperty("state", "pending");
        orders.add(o);
        JsonObject out = new JsonObject();
        out.addProperty("pay_id", payId);
        out.addProperty("order_id", "order_" + payId);
        out.addProperty("gateway_order_id", "gw_order_" + payId);
        return BackendStandIn.ok(BackendStandIn.array(out), "Order created.");
    }

    /**
     * PUT web-pay/{id} {signature, ref, os_type, status, org_id}: status "1" with a signature marks
     * the order paid, "0" failed; each becomes a history row -> [{subscription_status}].
     */
    static Reply verify(BackendStandIn b, Call c) {
        BackendStore store = b.store();
        Student st = c.requireStudent();
        JsonObject order = null;
        for (JsonObject o : orders(store)) {
            if (o.get("pay_id").getAsString().equals(c.p("id"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new ApiError(404, "No order " + c.p("id") + ".");
        }
        if (!st.id.equals(BackendStore.str(order, "user_id"))) {
            throw new ApiError(403, "This order is not yours.");
        }
        if (!"pending".equals(BackendStore.str(order, "state"))) {
            throw new ApiError(409, "This order is already " + BackendStore.str(order, "state") + ".");
        }
        checkOrg(store, c.b("org_id"));
        String status = c.b("status");
        if (!"1".equals(status) && !"0".equals(status)) {
            throw new ApiError(400, "status must be 1 (paid) or 0 (failed).");
        }
        if (c.b("signature") == null) {
            throw new ApiError(400, "signature is required.");
        }
        boolean paid = "1".equals(status);
        order.addProperty("state", paid ? "paid" : "failed");
        order.addProperty("ref", c.b("ref"));
        store.payments().add(historyRow(store, st, order, paid));
        JsonObject out = new JsonObject();
        out.addProperty("subscription_status", paid ? 1 : 0);
        return BackendStandIn.ok(BackendStandIn.array(out), paid ? "Payment verified." : "Payment failed.");
    }

    private static JsonObject historyRow(BackendStore store, Student st, JsonObject order, boolean paid) {
        CourseClass cc = store.classByContentAppId(BackendStore.str(order, "content_app_id"));
        JsonObject plan = plan(cc, BackendStore.str(order, "plan_id"));
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStore.str(order, "pay_id"));
        row.addProperty("app_id", BackendStore.str(order, "app_id"));
        row.addProperty("phone_id", "");
        row.addProperty("content_app_id", cc.contentAppId);
        row.addProperty("user_id", st.id);
        row.addProperty("org_id", cc.orgId);
        row.addProperty("order_id", BackendStore.str(order, "order_id"));
        row.addProperty("auto_renew", "0");
        row.addProperty("external_verify", "1");
        row.addProperty("os_type", BackendStore.str(order, "os_type"));
        row.addProperty("pay_status", paid ? PAID : FAILED);
        row.addProperty("created", format.format(new Date(now)));
        row.addProperty("plan_name", BackendStore.str(plan, "plan_name"));
        row.addProperty("plan_duration", String.valueOf(PLAN_DAYS));
        row.addProperty("amount", BackendStore.str(plan, "amount"));
        row.addProperty("offer_amount", BackendStore.str(plan, "offer_amount"));
        row.addProperty("amount_paid", paid ? BackendStore.str(order, "discount_price") : "0");
        row.addProperty("expires", format.format(new Date(now + PLAN_DAYS * 86400000L)));
        Enrolment e = st.enrolment(cc.id);
        Division d = e == null || e.divisionId == null ? null : cc.division(e.divisionId);
        if (d == null || d.hasEnded(now / 1000L)) {
            d = null;
            for (Division k : cc.divisions) {
                if (d == null && !"1".equals(k.commonDiv) && !k.hasEnded(now / 1000L)) {
                    d = k;
                }
            }
        }
        setDivision(row, d);
        JsonArray subjects = new JsonArray();
        for (JsonObject m : cc.modes) {
            JsonObject s = new JsonObject();
            s.addProperty("mode_name", BackendStore.str(m, "name"));
            subjects.add(s);
        }
        row.add("subjects", subjects);
        return row;
    }

    private static void setDivision(JsonObject row, Division d) {
        row.addProperty("division_id", d == null ? null : d.id);
        row.addProperty("division_name", d == null ? null : d.name);
        row.addProperty("division_start_date", d == null ? null : d.startDate);
        row.addProperty("division_end_date", d == null ? null : d.endDate);
    }

    /** True when the student has a paid order for the class's content app. */
    private static boolean hasPaid(BackendStore store, Student st, CourseClass cc) {
        for (JsonObject o : orders(store)) {
            if (st.id.equals(BackendStore.str(o, "user_id")) && cc.contentAppId.equals(BackendStore.str(o, "content_app_id"))
                    && "paid".equals(BackendStore.str(o, "state"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST user-registration {class_id, content_app_id, expires, mode, org_id, plan_name,
     * subscription}: enrols the token's student in the class they paid for -> {user_id}.
     */
    static Reply enrol(BackendStandIn b, Call c) {
        BackendStore store = b.store();
        Student st = c.requireStudent();
        checkOrg(store, c.b("org_id"));
        String classId = c.b("class_id");
        CourseClass cc = classId == null ? null : store.courseClass(classId);
        if (cc == null || (c.b("content_app_id") != null && !c.b("content_app_id").equals(cc.contentAppId))) {
            throw new ApiError(404, "No class " + classId + " for content app " + c.b("content_app_id") + ".");
        }
        if (!hasPaid(store, st, cc)) {
            throw new ApiError(402, "There is no paid order for " + cc.className + ".");
        }
        if (st.enrolment(cc.id) == null) {
            store.addClassToStudent(st.id, cc.id, null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", st.id);
        return BackendStandIn.ok(o, "Enrolled in " + cc.className + ".");
    }

    /**
     * POST division-migrate?multicourse {division_id, org_id, student_id: [id]}: moves the token's
     * student, enrolled and paid in the division's class, into that division.
     */
    static Reply migrate(BackendStandIn b, Call c) {
        BackendStore store = b.store();
        Student st = c.requireStudent();
        checkOrg(store, c.b("org_id"));
        String divisionId = c.b("division_id");
        CourseClass cc = null;
        for (CourseClass k : store.classes()) {
            if (divisionId != null && k.division(divisionId) != null) {
                cc = k;
            }
        }
        if (cc == null) {
            throw new ApiError(404, "No division " + divisionId + ".");
        }
        JsonElement ids = c.body().get("student_id");
        List<String> students = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(i -> students.add(i.isJsonNull() ? null : i.getAsString()));
        }
        if (students.isEmpty()) {
            throw new ApiError(400, "student_id is required.");
        }
        for (String id : students) {
            if (!st.id.equals(id)) {
                throw new ApiError(403, "You can only move yourself.");
            }
        }
        if (st.enrolment(cc.id) == null || !hasPaid(store, st, cc)) {
            throw new ApiError(403, "You have not paid for " + cc.className + ".");
        }
        store.addClassToStudent(st.id, cc.id, divisionId);
        // the stand-in's paid rows of the class name the division moved to
        for (JsonObject row : store.payments()) {
            if (st.id.equals(BackendStore.str(row, "user_id")) && cc.contentAppId.equals(BackendStore.str(row, "content_app_id"))
                    && PAID.equals(BackendStore.str(row, "pay_status")) && orderOf(store, row) != null) {
                setDivision(row, cc.division(divisionId));
            }
        }
        return BackendStandIn.ok(new JsonArray(), "Moved to " + cc.division(divisionId).name + ".");
    }

    /** The stand-in's own order behind a history row (null for seeded rows). */
    private static JsonObject orderOf(BackendStore store, JsonObject row) {
        for (JsonObject o : orders(store)) {
            if (BackendStore.str(o, "order_id").equals(BackendStore.str(row, "order_id"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject plan(CourseClass cc, String planId) {
        if (cc != null) {
            for (JsonObject p : cc.plans) {
                if (BackendStore.str(p, "id").equals(planId)) {
                    return p;
                }
            }
        }
        return null;
    }

    private static void checkOrg(BackendStore store, String orgId) {
        if (orgId == null || !orgId.equals(store.org().orgId)) {
            throw new ApiError(404, "No organisation with id " + orgId + ".");
        }
    }
}
