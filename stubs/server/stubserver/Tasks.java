// Part of the stand-in backend (see StubServer): the task list, claiming a task into a task order, the screenshot hand-in and its review.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.id;
import static stubserver.StubServer.integer;
import static stubserver.StubServer.msg;
import static stubserver.StubServer.need;
import static stubserver.StubServer.now;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

class Tasks {

    private static final String[] LISTED = {"taskChildId", "taskChildTitle", "taskChildSubTitle", "taskNumber",
            "alreadyApplyNumber", "awardNumber", "startTime", "endTime"};

    private final StubServer s;
    /** Task orders, newest first; each carries its owner's userId. */
    private final List<JsonObject> orders = new ArrayList<>();

    Tasks(StubServer s) {
        this.s = s;
    }

    void routes() {
        s.on("GET", "task/child/mobile/list", r -> {
            String keyword = r.p("keyword");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (keyword == null || str(t, "taskChildTitle").contains(keyword)) all.add(copy(t, LISTED));
            }
            return ok(page(all, r));
        });
        s.on("GET", "task/child/mobile/detail", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject t = task(need(r, "taskChildId", "任务不存在"));
            JsonObject d = copy(t, LISTED);
            JsonObject o = orderOf(a, str(t, "taskChildId"));
            d.addProperty("alreadyApply", o != null);
            if (o != null) {
                d.add("orderId", o.get("orderId"));
                d.add("orderStatus", o.get("orderStatus"));
            }
            return ok(d);
        });
        s.on("POST", "task/child/mobile/apply", r -> {
            Users.Account a = s.users.auth(r);
            JsonObject t = task(need(r, "taskChildId", "任务不存在"));
            String time = now();
            if (time.compareTo(str(t, "startTime")) < 0) throw new Fail(1, "任务尚未开始");
            if (time.compareTo(str(t, "endTime")) > 0) throw new Fail(1, "任务已结束");
            if (orderOf(a, str(t, "taskChildId")) != null) throw new Fail(1, "您已领取过该任务");
            int limit = t.get("taskNumber").getAsInt(), applied = t.get("alreadyApplyNumber").getAsInt();
            if (limit > 0 && applied >= limit) throw new Fail(1, "任务已被领完");
            t.addProperty("alreadyApplyNumber", applied + 1);
            JsonObject o = copy(t, "taskChildId", "taskChildTitle", "taskChildSubTitle", "awardNumber");
            o.addProperty("orderId", id("T"));
            o.addProperty("userId", str(a.info, "userId"));
            o.addProperty("orderStatus", 0);
            o.addProperty("createTime", time);
            orders.add(0, o);
            return ok(copy(o, "orderId", "taskChildId", "orderStatus"));
        });
        s.on("GET", "task/order/mobile/list", r -> {
            String me = str(s.users.auth(r).info, "userId");
            int status = integer(r.p("orderStatus"), -1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders)
                if (me.equals(str(o, "userId")) && (status < 0 || o.get("orderStatus").getAsInt() == status)) mine.add(o);
            return ok(page(mine, r));
        });
        s.on("GET", "task/order/mobile/detail", r -> ok(own(r)));
        s.on("POST", "task/order/mobile/submit", r -> {
            JsonObject o = own(r);
            if (o.get("orderStatus").getAsInt() != 0) throw new Fail(1, "该任务已提交，请勿重复提交");
            o.addProperty("fileUrl", need(r, "fileUrl", "请上传截图"));
            o.addProperty("orderRemark", r.p("orderRemark") == null ? "" : r.p("orderRemark"));
            o.addProperty("submitTime", now());
            o.addProperty("orderStatus", 1);
            return msg("提交成功");
        });
        s.on("GET", "task/child/mobile/taskBodyPage/*", r -> StubServer.body(task(r.p("*"))));
    }

    private JsonObject task(String id) {
        return StubServer.find(s.seed.getAsJsonArray("tasks"), "taskChildId", id, "任务不存在");
    }

    private JsonObject orderOf(Users.Account a, String taskChildId) {
        for (JsonObject o : orders)
            if (str(o, "userId").equals(str(a.info, "userId")) && str(o, "taskChildId").equals(taskChildId)) return o;
        return null;
    }

    /** The request's task order, refused when it belongs to someone else. */
    private JsonObject own(Req r) {
        String me = str(s.users.auth(r).info, "userId");
        JsonObject o = find(orders, need(r, "orderId", "任务订单不存在"));
        if (!me.equals(str(o, "userId"))) throw new Fail(1, "任务订单不存在");
        return o;
    }

    private static JsonObject find(List<JsonObject> orders, String orderId) {
        for (JsonObject o : orders) if (str(o, "orderId").equals(orderId)) return o;
        throw new Fail(1, "任务订单不存在");
    }
}
