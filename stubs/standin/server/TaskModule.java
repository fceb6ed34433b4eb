// Stand-in for the app's backend: tasks, sub-tasks and progress entries (App/Task/entry).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: "task" {cid, uid (publisher), title, info, level 1..3, start_time, end_time, shoulder
 * (owner), participant (comma uids), parent ("0" top level), images, state, reason},
 * "task_schedule" progress entries {cid, uid, tid, info, images}. State: 1 to be accepted,
 * 2 in progress, 3 finished, -1 paused, -2 refused, -3 withdrawn. Likes and comments on progress
 * entries are CommentModule's (tablename wii_task_schedule).
 */
public final class TaskModule implements Module {
    static final String[][] STATES = {{"1", "待接收"}, {"2", "进行中"}, {"3", "已完成"}, {"-1", "暂停中"}, {"-2", "已拒收"}, {"-3", "已撤销"}};

    @Override
    public void register(Registry r) {
        r.entry("App/Task/entry");
        r.operate("add_task", TaskModule::save);
        r.operate("edit_task", TaskModule::save);
        r.operate("receive_task", TaskModule::receive);
        r.operate("pause_task", (q, s) -> move(q, s, "pause"));
        r.operate("restart_task", (q, s) -> move(q, s, "restart"));
        r.operate("finish_task", (q, s) -> move(q, s, "finish"));
        r.operate("retract_task", (q, s) -> move(q, s, "retract"));
        r.operate("remove_task", TaskModule::remove);
        r.operate("task_detail", TaskModule::detail);
        r.operate("get_task_detail", TaskModule::detail);
        r.operate("task_list", TaskModule::list);
        r.operate("list_task", TaskModule::list);
        r.operate("subtask_list", TaskModule::subtasks);
        r.operate("list_sub_task", TaskModule::subtasks);
        r.operate("add_schedule", TaskModule::addProgress);
        r.operate("schedule_list", TaskModule::progress);
        r.operate("task_progress_list", TaskModule::progress);
        r.todo(TaskModule::pending);
    }

    static String stateText(String state) {
        for (String[] x : STATES) {
            if (x[0].equals(state)) {
                return x[1];
            }
        }
        return "";
    }

    static JsonObject task(Store s, JsonObject me, Req r) {
        String id = r.get("tid", r.get("id", null));
        if (id == null) {
            throw new Fail("400", "缺少参数 tid");
        }
        return NoticeModule.own(s, me, "task", id, "该任务");
    }

    static boolean involved(JsonObject t, String uid) {
        return Store.eq(Store.str(t, "uid"), uid) || Store.eq(Store.str(t, "shoulder"), uid)
                || Store.ids(Store.str(t, "participant")).contains(uid);
    }

    static List<JsonObject> children(Store s, JsonObject t) {
        return s.find("task", x -> Store.eq(Store.str(x, "parent"), Store.str(t, "id")) && Store.eq(Store.str(x, "cid"), Store.str(t, "cid")));
    }

    /** add_task creates (state 1, or 2 when the publisher is the owner); edit_task changes the publisher's task, republish=1 sends a refused or withdrawn one again. */
    static Reply save(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        boolean edit = "edit_task".equals(r.operate());
        JsonObject t = edit ? task(s, me, r) : new JsonObject();
        if (edit && !Store.eq(Store.str(t, "uid"), Store.str(me, "id"))) {
            throw new Fail("400", "只有发布人可以编辑任务");
        }
        String shoulder = r.need("shoulder");
        Org.member(s, me, shoulder);
        List<String> parts = Store.ids(r.get("participant"));
        for (String p : parts) {
            Org.member(s, me, p);
        }
        String start = r.get("start_time", ""), end = r.get("end_time", "");
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            throw new Fail("400", "结束时间不能早于开始时间");
        }
        String parent = r.get("parent", Store.str(t, "parent", "0"));
        if (!"0".equals(parent)) {
            NoticeModule.own(s, me, "task", parent, "上级任务");
        }
        t.addProperty("cid", Store.str(me, "cid"));
        t.addProperty("title", r.need("title"));
        t.addProperty("info", r.get("info", ""));
        t.addProperty("level", r.get("level", "1"));
        t.addProperty("start_time", start);
        t.addProperty("end_time", end);
        t.addProperty("shoulder", shoulder);
        t.addProperty("participant", String.join(",", parts));
        t.addProperty("parent", parent);
        t.addProperty("images", r.get("images", ""));
        if (!edit) {
            t.addProperty("uid", Store.str(me, "id"));
            t.addProperty("state", shoulder.equals(Store.str(me, "id")) ? "2" : "1");
            s.insert("task", t);
        } else if ("1".equals(r.get("republish")) && ("-2".equals(Store.str(t, "state")) || "-3".equals(Store.str(t, "state")))) {
            t.addProperty("state", shoulder.equals(Store.str(me, "id")) ? "2" : "1");
            t.addProperty("reason", "");
        }
        return Reply.ok(edit ? "修改成功" : "发布成功", detailView(s, t, me));
    }

    /** The owner accepts (state 2) or refuses (-2, with reason) a task waiting for him. */
    static Reply receive(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject t = task(s, me, r);
        if (!Store.eq(Store.str(t, "shoulder"), Store.str(me, "id"))) {
            throw new Fail("400", "只有负责人可以接收任务");
        }
        if (!"1".equals(Store.str(t, "state"))) {
            throw new Fail("400", "该任务" + stateText(Store.str(t, "state")) + "，不能接收");
        }
        String state = r.need("state");
        if (!state.equals("2") && !state.equals("-2")) {
            throw new Fail("400", "参数错误 state");
        }
        t.addProperty("state", state);
        t.addProperty("reason", r.get("reason", ""));
        return Reply.ok(state.equals("2") ? "已接收" : "已拒收", detailView(s, t, me));
    }

    /** pause (2 -> -1), restart (-1 -> 2), finish (2 -> 3) by owner or publisher; retract (not finished -> -3) by the publisher. */
    static Reply move(Req r, StandInServer srv, String how) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject t = task(s, me, r);
        String uid = Store.str(me, "id"), state = Store.str(t, "state");
        boolean publisher = Store.eq(Store.str(t, "uid"), uid), owner = Store.eq(Store.str(t, "shoulder"), uid);
        String from, to;
        switch (how) {
            case "pause":
                from = "2";
                to = "-1";
                break;
            case "restart":
                from = "-1";
                to = "2";
                break;
            case "finish":
                from = "2";
                to = "3";
                break;
            default:
                from = null;
                to = "-3";
        }
        if (how.equals("retract") ? !publisher : !publisher && !owner) {
            throw new Fail("400", "您没有该操作的权限");
        }
        if (from == null ? state.equals("3") || state.equals("-3") : !from.equals(state)) {
            throw new Fail("400", "该任务" + stateText(state) + "，不能进行此操作");
        }
        t.addProperty("state", to);
        t.addProperty("reason", r.get("reason", r.get("info", "")));
        if (how.equals("finish")) {
            t.addProperty("finish_time", s.now());
        }
        return Reply.ok("操作成功", detailView(s, t, me));
    }

    static Reply remove(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject t = task(s, me, r);
        if (!Store.eq(Store.str(t, "uid"), Store.str(me, "id"))) {
            throw new Fail("400", "只有发布人可以删除任务");
        }
        for (JsonObject c : children(s, t)) {
            s.delete(c);
        }
        s.delete(t);
        return Reply.ok("删除成功", null);
    }

    static JsonObject detailView(Store s, JsonObject t, JsonObject me) {
        JsonObject o = Store.copy(t);
        o.addProperty("name", Org.nameOf(s, "user", Store.str(t, "uid"), "name"));
        o.addProperty("shoulder_name", Org.nameOf(s, "user", Store.str(t, "shoulder"), "name"));
        o.addProperty("state_text", stateText(Store.str(t, "state")));
        o.addProperty("data_state", "-3".equals(Store.str(t, "state")) ? "0" : "1");
        o.addProperty("schedule_number", String.valueOf(entries(s, t).size()));
        o.addProperty("subtask_number", String.valueOf(children(s, t).size()));
        o.add("participants", NoticeModule.people(s, Store.str(t, "participant")));
        return o;
    }

    static Reply detail(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(detailView(s, task(s, me, r), me));
    }

    static JsonObject rowView(Store s, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "state", "level", "end_time", "start_time"}) {
            o.addProperty(k, Store.str(t, k, ""));
        }
        o.addProperty("name", Org.nameOf(s, "user", Store.str(t, "uid"), "name"));
        o.addProperty("shoulder_name", Org.nameOf(s, "user", Store.str(t, "shoulder"), "name"));
        o.addProperty("subtasks", String.valueOf(children(s, t).size()));
        return o;
    }

    /**
     * task_list: type my (published), shoulder (owned), participate; state (0 all), keywords, sort
     * end_time / start_time / schedule (most progress first) / level (highest first).
     * list_task: add_uid (published by) or receive_uid (owned by).
     */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String uid = Store.str(me, "id"), type = r.get("type", "my"), state = r.get("state", "0"), kw = r.get("keywords", "");
        String addUid = r.get("add_uid", null), recvUid = r.get("receive_uid", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.ofCompany("task", Store.str(me, "cid"))) {
            boolean in;
            if (addUid != null || recvUid != null) {
                in = (addUid == null || Store.eq(Store.str(t, "uid"), addUid)) && (recvUid == null || Store.eq(Store.str(t, "shoulder"), recvUid));
            } else if (type.equals("shoulder")) {
                in = Store.eq(Store.str(t, "shoulder"), uid);
            } else if (type.equals("participate")) {
                in = Store.ids(Store.str(t, "participant")).contains(uid);
            } else {
                in = Store.eq(Store.str(t, "uid"), uid);
            }
            if (in && ("0".equals(state) || Store.eq(Store.str(t, "state"), state))
                    && (kw.isEmpty() || Store.str(t, "title", "").contains(kw) || Store.str(t, "info", "").contains(kw))) {
                rows.add(t);
            }
        }
        Collections.reverse(rows);
        String sort = r.get("sort", "");
        if (sort.equals("end_time") || sort.equals("start_time")) {
            rows.sort(Comparator.comparing(t -> Store.str(t, sort, "")));
        } else if (sort.equals("level")) {
            rows.sort(Comparator.comparingInt(t -> -NoticeModule.num(t, "level")));
        } else if (sort.equals("schedule")) {
            rows.sort(Comparator.comparingInt(t -> -entries(s, t).size()));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Reply.page(rows, r)) {
            out.add(rowView(s, t));
        }
        JsonObject o = new JsonObject();
        o.add("list", Store.arrayOf(out));
        return Reply.ok(o);
    }

    /** {parent: TaskDetail, sub_task: [Task]}. */
    static Reply subtasks(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("tid", r.get("parent", r.get("id", null)));
        if (id == null) {
            throw new Fail("400", "缺少参数 tid");
        }
        JsonObject t = NoticeModule.own(s, me, "task", id, "该任务");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Reply.page(children(s, t), r)) {
            rows.add(rowView(s, c));
        }
        JsonObject o = new JsonObject();
        o.add("parent", detailView(s, t, me));
        o.add("sub_task", Store.arrayOf(rows));
        return Reply.ok(o);
    }

    static List<JsonObject> entries(Store s, JsonObject t) {
        return s.find("task_schedule", x -> Store.eq(Store.str(x, "tid"), Store.str(t, "id")));
    }

    /** A progress entry by someone working on the task. */
    static Reply addProgress(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject t = task(s, me, r);
        if (!involved(t, Store.str(me, "id"))) {
            throw new Fail("400", "您不是该任务的成员");
        }
        if (!"2".equals(Store.str(t, "state"))) {
            throw new Fail("400", "该任务" + stateText(Store.str(t, "state")) + "，不能更新进度");
        }
        JsonObject x = new JsonObject();
        x.addProperty("cid", Store.str(me, "cid"));
        x.addProperty("uid", Store.str(me, "id"));
        x.addProperty("tid", Store.str(t, "id"));
        x.addProperty("info", r.need("info"));
        x.addProperty("images", r.get("images", ""));
        s.insert("task_schedule", x);
        return Reply.ok("进度已更新", entryView(s, x));
    }

    static JsonObject entryView(Store s, JsonObject x) {
        JsonObject o = Store.copy(x);
        JsonObject u = Org.user(s, Store.str(x, "uid"));
        o.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
        o.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
        o.addProperty("create_time", Store.str(x, "ctime"));
        int likes = CommentModule.supports(s, "wii_task_schedule", Store.str(x, "id"), "1");
        o.addProperty("support_number", String.valueOf(likes));
        o.addProperty("total_support", likes);
        o.addProperty("comment_number", String.valueOf(CommentModule.count(s, "wii_task_schedule", Store.str(x, "id"))));
        return o;
    }

    static Reply progress(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> l = entries(s, task(s, me, r));
        Collections.reverse(l);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : Reply.page(l, r)) {
            rows.add(entryView(s, x));
        }
        JsonObject o = new JsonObject();
        o.add("list", Store.arrayOf(rows));
        return Reply.ok(o);
    }

    /** To-do rows "task": tasks waiting for the caller to accept them. */
    static void pending(Req r, StandInServer srv, com.google.gson.JsonArray out) {
        Store s = srv.store();
        JsonObject me = Org.user(s, r.uid());
        if (me == null) {
            return;
        }
        for (JsonObject t : s.ofCompany("task", Store.str(me, "cid"))) {
            if ("1".equals(Store.str(t, "state")) && Store.eq(Store.str(t, "shoulder"), Store.str(me, "id"))) {
                JsonObject u = Org.user(s, Store.str(t, "uid"));
                JsonObject p = new JsonObject();
                p.addProperty("type", "task");
                p.addProperty("id", Store.str(t, "id"));
                p.addProperty("uid", Store.str(t, "uid"));
                p.addProperty("name", u == null ? "" : Store.str(u, "name", ""));
                p.addProperty("face", u == null ? "" : Store.str(u, "face", ""));
                p.addProperty("title", Store.str(t, "title", ""));
                p.addProperty("des", (u == null ? "" : Store.str(u, "name", "")) + "给您发布了任务：" + Store.str(t, "title", ""));
                p.addProperty("send_time", Store.str(t, "ctime"));
                out.add(p);
            }
        }
    }
}
