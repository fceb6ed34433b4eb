// Stand-in for the app's backend: CRM products (App/Product/entry) and the product sales analysis and ranking.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "product" {cid, uid, product, class_id (tag of class 10), unit_id (tag of class 9), u_price,
 * stock, state 1 on sale | -1 off sale, images, desc, props [{id, name, value}]}. Sales come from
 * the lines of the orders that are approved (OrderModule.lines); stock shown is stock minus sales.
 */
public final class ProductModule implements Module {
    static final String[] KEYS = {"product", "class_id", "unit_id", "u_price", "stock", "state", "images", "desc"};

    @Override
    public void register(Registry r) {
        r.entry("App/Product/entry");
        r.operate("listProduct", ProductModule::list);
        r.operate("infoProduct", ProductModule::info);
        r.operate("addProduct", ProductModule::save);
        r.operate("modifyProduct", ProductModule::save);
        r.operate("deletProduct", ProductModule::delete);
        r.entry("App/Crm/entry");
        r.operate("productAnalysis", ProductModule::analysis);
        r.operate("productRank", ProductModule::rank);
    }

    /** Quantity and amount sold of each product in the period: {product id: [quantity, amount]}. */
    static Map<String, double[]> sold(Store s, String cid, long[] range, String cusId) {
        Map<String, double[]> out = new LinkedHashMap<>();
        for (JsonObject line : OrderModule.lines(s, cid, range, cusId)) {
            double[] v = out.computeIfAbsent(Store.str(line, "pro_id"), k -> new double[2]);
            v[0] += Crm.num(Store.str(line, "quantity"));
            v[1] += Crm.num(Store.str(line, "amount"));
        }
        return out;
    }

    static JsonObject view(Store s, JsonObject p, Map<String, double[]> sold) {
        JsonObject o = Store.copy(p);
        double[] v = sold.getOrDefault(Store.str(p, "id"), new double[2]);
        String state = Store.str(p, "state", "1");
        o.addProperty("state_value", state);
        o.addProperty("state", "-1".equals(state) ? "已下架" : "上架中");
        o.addProperty("class_name", Org.nameOf(s, "crm_tag", Store.str(p, "class_id"), "title"));
        o.addProperty("unit_name", Org.nameOf(s, "crm_tag", Store.str(p, "unit_id"), "title"));
        o.addProperty("sales", fmt(v[0]));
        o.addProperty("stock", fmt(Crm.num(Store.str(p, "stock")) - v[0]));
        if (!o.has("props")) {
            o.add("props", new JsonArray());
        }
        return o;
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** search (name), filtrate {state, class_id "1,2"}, cus_id (products the customer ordered), other=transfer (on sale only). */
    static Reply list(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), search = r.get("search", ""), cus = r.get("cus_id", "");
        JsonObject filter = Crm.json(r.get("filtrate")).isJsonObject() ? Crm.json(r.get("filtrate")).getAsJsonObject() : new JsonObject();
        String state = Store.str(filter, "state", "transfer".equals(r.get("other")) ? "1" : "");
        List<String> classes = new ArrayList<>();
        for (String c : Store.ids(Store.str(filter, "class_id"))) {
            classes.addAll(tagSubtree(s, c));
        }
        Map<String, double[]> sold = sold(s, cid, null, null);
        Map<String, double[]> bought = cus.isEmpty() ? null : sold(s, cid, null, cus);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.ofCompany("product", cid)) {
            if ((search.isEmpty() || Store.str(p, "product", "").contains(search))
                    && (state.isEmpty() || Store.eq(Store.str(p, "state", "1"), state))
                    && (classes.isEmpty() || classes.contains(Store.str(p, "class_id")))
                    && (bought == null || bought.containsKey(Store.str(p, "id")))) {
                rows.add(p);
            }
        }
        Crm.newest(rows, "ctime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Reply.page(rows, r)) {
            JsonObject o = view(s, p, sold);
            if (bought != null) {
                o.addProperty("sales", fmt(bought.get(Store.str(p, "id"))[0]));
            }
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    static List<String> tagSubtree(Store s, String id) {
        List<String> out = new ArrayList<>();
        out.add(id);
        for (int i = 0; i < out.size(); i++) {
            String p = out.get(i);
            for (JsonObject t : s.find("crm_tag", t -> Store.eq(Store.str(t, "parentid"), p))) {
                out.add(Store.str(t, "id"));
            }
        }
        return out;
    }

    /** The product with totalSales: quantity sold per month of "year". */
    static Reply info(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject p = Crm.record(s, "product", me, r.need("productid"), "产品");
        String cid = Store.str(me, "cid");
        JsonObject o = view(s, p, sold(s, cid, null, null));
        String year = r.get("year", Store.format(s.millis(), "yyyy"));
        JsonObject months = new JsonObject();
        for (int m = 1; m <= 12; m++) {
            String ym = year + "-" + (m < 10 ? "0" : "") + m;
            long from = Crm.parse(ym);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(from);
            c.add(java.util.Calendar.MONTH, 1);
            double[] v = sold(s, cid, new long[]{from, c.getTimeInMillis()}, null).getOrDefault(Store.str(p, "id"), new double[2]);
            months.addProperty(String.valueOf(m), fmt(v[0])); // the details append 月销量 to the key
        }
        o.add("totalSales", months);
        return Reply.ok(o);
    }

    /** data = the Product as JSON; adding needs the product permission (or CRM management). */
    static Reply save(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "5", "3");
        JsonElement e = Crm.json(r.need("data"));
        if (!e.isJsonObject()) {
            throw new Fail("400", "产品数据格式错误");
        }
        JsonObject in = e.getAsJsonObject();
        String id = Store.str(in, "id", "");
        JsonObject p = "modifyProduct".equals(r.operate()) || !id.isEmpty() && !"0".equals(id) ? Crm.record(s, "product", me, id, "产品") : null;
        JsonObject v = new JsonObject();
        for (String k : KEYS) {
            if (in.has(k) && !in.get(k).isJsonNull()) {
                v.addProperty(k, Store.str(in, k));
            }
        }
        if (in.has("props") && in.get("props").isJsonArray()) {
            v.add("props", in.get("props"));
        }
        String name = Store.str(v, "product", Store.str(p, "product", ""));
        if (Store.empty(name)) {
            throw new Fail("400", "请输入产品名称");
        }
        String cid = Store.str(me, "cid");
        JsonObject same = s.first("product", x -> Store.eq(Store.str(x, "cid"), cid) && Store.eq(Store.str(x, "product"), name.trim()));
        if (same != null && same != p) {
            throw new Fail("400", "产品名称已存在");
        }
        if (p == null) {
            v.addProperty("cid", cid);
            v.addProperty("uid", Store.str(me, "id"));
            if (!v.has("state")) {
                v.addProperty("state", "1");
            }
            p = s.insert("product", v);
            return Reply.ok("添加成功", view(s, p, sold(s, cid, null, null)));
        }
        s.update(p, v);
        return Reply.ok("保存成功", view(s, p, sold(s, cid, null, null)));
    }

    static Reply delete(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "5", "3");
        JsonObject p = Crm.record(s, "product", me, r.need("productid"), "产品");
        s.delete(p);
        return Reply.ok("删除成功", null);
    }

    /** Rows {id, product, quantity, price} of the products sold in the period (class_id filter), unsorted. */
    static List<JsonObject> sales(Store s, JsonObject me, Req r) {
        String cid = Store.str(me, "cid"), cls = r.get("class_id", "0");
        List<String> classes = "0".equals(cls) ? null : tagSubtree(s, cls);
        Map<String, double[]> sold = sold(s, cid, Crm.range(r), null);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : sold.entrySet()) {
            JsonObject p = s.get("product", e.getKey());
            if (p == null || classes != null && !classes.contains(Store.str(p, "class_id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            o.addProperty("product", Store.str(p, "product", ""));
            o.addProperty("quantity", fmt(e.getValue()[0]));
            o.addProperty("price", Crm.money(e.getValue()[1]));
            out.add(o);
        }
        return out;
    }

    static Reply analysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        List<JsonObject> rows = sales(s, me, r);
        double n = 0, amount = 0;
        for (JsonObject o : rows) {
            n += Crm.num(Store.str(o, "quantity"));
            amount += Crm.num(Store.str(o, "price"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pro_num", String.valueOf(rows.size()));
        o.addProperty("total_sale_num", fmt(n));
        o.addProperty("total_sales", Crm.money(amount));
        o.add("sales", Store.arrayOf(Crm.ranked(rows, "price")));
        o.add("sales_num", Store.arrayOf(Crm.ranked(rows, "quantity")));
        return Reply.ok(o);
    }

    /** Products ranked by quantity (type sales_num / quantity) or by amount (otherwise). */
    static Reply rank(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.get("type", "");
        String key = type.contains("num") || type.equals("quantity") || type.equals("2") ? "quantity" : "price";
        return Reply.ok(Reply.listData(Crm.ranked(sales(s, me, r), key), r));
    }
}
