// Stand-in for the app's backend: CRM custom fields and tag sets (App/CrmCustom/entry), CRM modules, industries.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * operation 3 = field sets ("crm_field" {cid, classid, title, is_default, is_choose, is_custom,
 * is_source, is_label, is_contact, tabtype, field_type, sort}): classid 1 customer, 2 contact,
 * 5 order, 7 contract, 8 product. operation 5 = tag trees ("crm_tag" {cid, classid, title,
 * parentid, sort}): classid 3 customer tags, 6 payment methods, 9 units, 10 product classes,
 * 11 clue tags. Saving sends {"data":[...]} in "field"; id "0" adds, del "1" deletes.
 */
public final class CrmCustomModule implements Module {
    /** The CRM modules a viewing scope can name (ids follow the app's module codes). */
    static final String[] MODULES = {"客户", "合同", "销售线索", "产品", "客户跟进", "数据分析", "销售订单", "销售款项"};
    static final String[] FIELD_KEYS = {"title", "is_default", "is_choose", "is_custom", "is_source", "is_label",
            "is_contact", "tabtype", "field_type", "sort"};

    @Override
    public void register(Registry r) {
        r.entry("App/CrmCustom/entry");
        r.operate("getCrmCustom", CrmCustomModule::get);
        r.operate("updateCrmCustom", CrmCustomModule::update);
        // Also where the clue-tag screen sends it: through the presenter call that saves the clue rule.
        r.path("App/Crm/entry#updateCrmCustom", CrmCustomModule::update);
        r.entry("App/Module/entry");
        r.operate("companyModuleList", CrmCustomModule::modules);
        r.entry("App/Crm/entry");
        r.operate("getIndustryList", CrmCustomModule::industries);
        r.operate("filterDepartmentByCrmAccess", AccessModule::filterDepartments);
    }

    static Reply get(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), classid = r.need("classid");
        if ("5".equals(r.get("operation", "3"))) {
            return Reply.ok(tagTree(s, cid, classid, "0"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject f : fields(s, cid, classid)) {
            out.add(field(f));
        }
        return Reply.ok(out);
    }

    static List<JsonObject> fields(Store s, String cid, String classid) {
        List<JsonObject> l = s.find("crm_field", f -> Store.eq(Store.str(f, "cid"), cid) && Store.eq(Store.str(f, "classid"), classid));
        l.sort(Comparator.comparingDouble(f -> Crm.num(Store.str(f, "sort", Store.str(f, "id")))));
        return l;
    }

    static JsonObject field(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(f, "id"));
        for (String k : FIELD_KEYS) {
            o.addProperty(k, Store.str(f, k, k.equals("is_choose") ? "1" : k.equals("field_type") ? "1" : "0"));
        }
        o.addProperty("del", "0");
        return o;
    }

    static JsonArray tagTree(Store s, String cid, String classid, String parent) {
        List<JsonObject> l = s.find("crm_tag", t -> Store.eq(Store.str(t, "cid"), cid) && Store.eq(Store.str(t, "classid"), classid)
                && Store.eq(Store.str(t, "parentid", "0"), parent));
        l.sort(Comparator.comparingDouble(t -> Crm.num(Store.str(t, "sort", "0"))));
        JsonArray out = new JsonArray();
        for (JsonObject t : l) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "cid", "parentid", "sort"}) {
                o.addProperty(k, Store.str(t, k, k.equals("parentid") || k.equals("sort") ? "0" : ""));
            }
            o.addProperty("del", "0");
            o.addProperty("is_default", "0");
            o.addProperty("is_choose", "1");
            JsonArray children = tagTree(s, cid, classid, Store.str(t, "id"));
            if (children.size() > 0) {
                o.add("children", children);
            }
            out.add(o);
        }
        return out;
    }

    /** Field and tag editing is for CRM managers (and the product permission for product sets). */
    static Reply update(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String classid = r.need("classid"), cid = Store.str(me, "cid");
        if ("8".equals(classid) || "9".equals(classid) || "10".equals(classid)) {
            Org.requireAuth(s, me, "3", "5");
        } else {
            Org.requireAuth(s, me, "3");
        }
        JsonArray items = Crm.array(r.need("field"));
        if ("5".equals(r.get("operation", "3"))) {
            saveTags(s, cid, classid, "0", items);
        } else {
            for (JsonElement e : items) {
                JsonObject in = e.getAsJsonObject();
                String id = Store.str(in, "id", "0");
                JsonObject f = "0".equals(id) || id.isEmpty() ? null : s.get("crm_field", id);
                if (f != null && !Store.eq(Store.str(f, "cid"), cid)) {
                    continue;
                }
                if ("1".equals(Store.str(in, "del"))) {
                    if (f != null && !"1".equals(Store.str(f, "is_default"))) {
                        s.delete(f);
                    }
                    continue;
                }
                if (Store.empty(Store.str(in, "title"))) {
                    continue;
                }
                JsonObject v = new JsonObject();
                for (String k : FIELD_KEYS) {
                    if (in.has(k) && !in.get(k).isJsonNull()) {
                        v.addProperty(k, Store.str(in, k));
                    }
                }
                if (f == null) {
                    v.addProperty("cid", cid);
                    v.addProperty("classid", classid);
                    v.addProperty("is_default", "0");
                    s.insert("crm_field", v);
                } else {
                    s.update(f, v);
                }
            }
        }
        return Reply.ok("保存成功", null);
    }

    static void saveTags(Store s, String cid, String classid, String parent, JsonArray items) {
        for (JsonElement e : items) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject in = e.getAsJsonObject();
            String id = Store.str(in, "id", "0");
            JsonObject t = "0".equals(id) || id.isEmpty() ? null : s.get("crm_tag", id);
            if (t != null && !Store.eq(Store.str(t, "cid"), cid)) {
                continue;
            }
            if ("1".equals(Store.str(in, "del"))) {
                if (t != null) {
                    deleteTag(s, t);
                }
                continue;
            }
            String title = Store.str(in, "title", "").trim();
            if (t == null) {
                if (title.isEmpty()) {
                    continue;
                }
                t = new JsonObject();
                t.addProperty("cid", cid);
                t.addProperty("classid", classid);
                t.addProperty("title", title);
                t.addProperty("parentid", "0".equals(parent) ? Store.str(in, "parentid", "0") : parent);
                t.addProperty("sort", Store.str(in, "sort", "0"));
                s.insert("crm_tag", t);
            } else {
                JsonObject v = new JsonObject();
                if (!title.isEmpty()) {
                    v.addProperty("title", title);
                }
                if (in.has("sort")) {
                    v.addProperty("sort", Store.str(in, "sort"));
                }
                s.update(t, v);
            }
            if (in.has("children") && in.get("children").isJsonArray()) {
                saveTags(s, cid, classid, Store.str(t, "id"), in.getAsJsonArray("children"));
            }
        }
    }

    static void deleteTag(Store s, JsonObject t) {
        for (JsonObject c : s.find("crm_tag", x -> Store.eq(Store.str(x, "parentid"), Store.str(t, "id")))) {
            deleteTag(s, c);
        }
        s.delete(t);
    }

    /** The CRM module catalogue (List&lt;CRMModule&gt;), written to "crm_module" the first time it is asked for. */
    static Reply modules(Req r, StandInServer srv) {
        Store s = srv.store();
        Org.caller(r, s);
        if (s.find("crm_module", m -> true).isEmpty()) {
            for (String t : MODULES) {
                JsonObject m = new JsonObject();
                m.addProperty("title", t);
                m.addProperty("module_group_id", "1");
                s.insert("crm_module", m);
            }
        }
        String group = r.get("module_group_id", "1");
        JsonArray out = new JsonArray();
        for (JsonObject m : s.find("crm_module", m -> Store.eq(Store.str(m, "module_group_id", "1"), group))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(m, "id"));
            o.addProperty("title", Store.str(m, "title"));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** The plain industry catalogue every company picks from ({pid, name}; ids count from 1 in this order). */
    static final String[][] INDUSTRIES = {{"0", "信息技术"}, {"0", "制造业"}, {"0", "批发零售"}, {"0", "金融"}, {"0", "教育"},
            {"0", "医疗健康"}, {"0", "建筑地产"}, {"0", "其他"}, {"1", "软件开发"}, {"1", "互联网服务"}, {"2", "机械设备"},
            {"2", "食品加工"}, {"3", "批发"}, {"3", "零售"}};

    /** The "industry" table, filled with the catalogue on first use. */
    static List<JsonObject> industryTable(Store s) {
        if (s.find("industry", i -> true).isEmpty()) {
            for (String[] i : INDUSTRIES) {
                JsonObject o = new JsonObject();
                o.addProperty("pid", i[0]);
                o.addProperty("industry", i[1]);
                s.insert("industry", o);
            }
        }
        return s.find("industry", i -> true);
    }

    /** Industries below pid (List&lt;Industry&gt;). */
    static Reply industries(Req r, StandInServer srv) {
        Store s = srv.store();
        Org.caller(r, s);
        String pid = r.get("pid", "0");
        List<JsonObject> all = industryTable(s), rows = new ArrayList<>();
        for (JsonObject i : all) {
            if (!Store.eq(Store.str(i, "pid", "0"), pid)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(i, "id"));
            o.addProperty("pid", pid);
            o.addProperty("industry", Store.str(i, "industry"));
            String id = Store.str(i, "id");
            o.addProperty("issub", all.stream().anyMatch(c -> Store.eq(Store.str(c, "pid"), id)) ? "1" : "0");
            rows.add(o);
        }
        return Reply.ok(Store.arrayOf(rows));
    }
}
