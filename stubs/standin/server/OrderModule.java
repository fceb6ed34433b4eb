// Stand-in for the app's backend: CRM orders, payments and refunds, contracts, their approver chains and analyses (App/Crm/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * "orders" {cid, uid, order_code, cus_id, customer, price, btime, remark, hold_uid, hold_name,
 * did, product_sale [ProductSale], custom, process_id, void}; "payment" {cid, uid, type 1 payment |
 * 2 refund, oid, cus_id, customer, money, paytype (tag of class 6), pay_back_time, hold_uid,
 * hold_name, images, remark, back_reason, process_id, void}; "contract" {cid, uid, title,
 * contract_code, cus_id, oid, start_time, end_time, hold_uid, images, remark, custom};
 * "crm_steps" {cid, type 5 orders | 7 payments | 8 refunds, dids, steps}. A new order or payment
 * opens an approval (Crm.openApproval), a resubmit opens it again under the same id (Crm.reopen);
 * its state follows that approval. Contracts sent with a new order become the order's.
 */
public final class OrderModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/Crm/entry");
        r.operate("ordersList", OrderModule::orders);
        r.operate("ordersInfo", OrderModule::orderInfo);
        r.operate("orderItemList", OrderModule::orderItems);
        r.operate("updateOrders", OrderModule::saveOrder);
        r.operate("delOrders", OrderModule::voidOrder);
        r.operate("getPaymentList", OrderModule::payments);
        r.operate("getPaymentInfo", OrderModule::paymentInfo);
        r.operate("updatePayment", OrderModule::savePayment);
        r.operate("delPayment", OrderModule::voidPayment);
        r.operate("getContractList", OrderModule::contracts);
        r.operate("getContactInfo", OrderModule::contractInfo);
        r.operate("updateContract", OrderModule::saveContract);
        r.operate("delContact", OrderModule::deleteContract);
        r.operate("contractAnalysis", OrderModule::contractAnalysis);
        r.operate("contractOfExpired", OrderModule::expired);
        r.operate("orderAnalysis", OrderModule::orderAnalysis);
        r.operate("orderRank", OrderModule::orderRank);
        r.entry("App/Process/entry");
        r.operate("get_crm_process_rule_steps", OrderModule::chains);
        r.operate("manage_crm_process_rule_steps", OrderModule::saveChains);
        r.operate("get_crm_steps_department", OrderModule::chainDepartments);
        r.operate("resubmitOrdersApproval", OrderModule::saveOrder);
        r.operate("resubmitOrdersPayrecordApproval", OrderModule::savePayment);
        r.todo(OrderModule::pending);
    }

    // ---- shared with the other CRM modules ----

    static List<JsonObject> ofCustomer(Store s, String table, String cusId) {
        return s.find(table, o -> Store.eq(Store.str(o, "cus_id"), cusId) && !"1".equals(Store.str(o, "void")));
    }

    /** Approved (or later) orders of the customer in the period. */
    static int deals(Store s, String cusId, long[] range) {
        int n = 0;
        for (JsonObject o : ofCustomer(s, "orders", cusId)) {
            n += orderState(s, o) >= 1 && Crm.in(range, Store.str(o, "btime", Store.str(o, "ctime"))) ? 1 : 0;
        }
        return n;
    }

    /** Product ids the customer ordered. */
    static Set<String> products(Store s, String cusId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject l : lines(s, null, null, cusId)) {
            out.add(Store.str(l, "pro_id"));
        }
        return out;
    }

    /** The lines {pro_id, quantity, amount} of approved orders (of the company or the customer) in the period. */
    static List<JsonObject> lines(Store s, String cid, long[] range, String cusId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.find("orders", x -> (cid == null || Store.eq(Store.str(x, "cid"), cid))
                && (cusId == null || Store.eq(Store.str(x, "cus_id"), cusId)))) {
            if (orderState(s, o) < 1 || !Crm.in(range, Store.str(o, "btime", Store.str(o, "ctime"))) || !o.has("product_sale")) {
                continue;
            }
            for (JsonElement e : o.getAsJsonArray("product_sale")) {
                JsonObject p = e.getAsJsonObject(), l = new JsonObject();
                l.addProperty("pro_id", productId(p));
                l.addProperty("quantity", Crm.num(Store.str(p, "quantity")));
                l.addProperty("amount", lineAmount(p));
                out.add(l);
            }
        }
        return out;
    }

    static String productId(JsonObject line) {
        String p = Store.str(line, "pro_id", "0");
        return Crm.num(p) > 0 ? String.valueOf((long) Crm.num(p)) : Store.str(line, "id", "");
    }

    /** u_price x quantity x discount (a discount above 1 counts in tenths, e.g. 9 = 90 %). */
    static double lineAmount(JsonObject line) {
        double d = Store.empty(Store.str(line, "discount")) ? 1 : Crm.num(Store.str(line, "discount"));
        d = d <= 0 ? 1 : d > 1 ? d / 10 : d;
        return Crm.num(Store.str(line, "u_price")) * Crm.num(Store.str(line, "quantity")) * d;
    }

    // ---- orders ----

    static double total(Store s, String oid, String type, boolean approvedOnly) {
        double t = 0;
        for (JsonObject p : s.find("payment", p -> Store.eq(Store.str(p, "oid"), oid) && Store.eq(Store.str(p, "type"), type))) {
            int st = paymentState(s, p);
            t += st == 1 || !approvedOnly && st == 0 ? Crm.num(Store.str(p, "money")) : 0;
        }
        return t;
    }

    /**
     * OrderState: -5 void, -2 rejected, -1 withdrawn, 0 pending; once approved 1, 2 while paid in
     * part, 4 when paid in full, -3 with a refund pending, -4 when refunded to nothing.
     */
    static int orderState(Store s, JsonObject o) {
        if ("1".equals(Store.str(o, "void"))) {
            return -5;
        }
        String a = Crm.approvalState(s, Store.str(o, "process_id"));
        if (!"1".equals(a)) {
            return "-2".equals(a) ? -1 : "-3".equals(a) || "-1".equals(a) ? -2 : 0;
        }
        String id = Store.str(o, "id");
        double paid = total(s, id, "1", true), refunded = total(s, id, "2", true);
        if (total(s, id, "2", false) > refunded) {
            return -3;
        }
        if (refunded > 0 && paid - refunded <= 0) {
            return -4;
        }
        double net = paid - refunded, price = Crm.num(Store.str(o, "price"));
        return net <= 0 ? 1 : net >= price ? 4 : 2;
    }

    static JsonObject order(Store s, JsonObject o) {
        JsonObject v = Store.copy(o);
        String id = Store.str(o, "id");
        v.addProperty("state", orderState(s, o));
        if (!v.has("product_sale")) {
            v.add("product_sale", new JsonArray());
        }
        if (!v.has("custom")) {
            v.add("custom", new JsonArray());
        }
        v.addProperty("product_count", String.valueOf(v.getAsJsonArray("product_sale").size()));
        v.addProperty("contract_count", String.valueOf(s.find("contract", c -> Store.eq(Store.str(c, "oid"), id)).size()));
        v.addProperty("pay_count", Crm.money(total(s, id, "1", true)));
        v.addProperty("back_count", Crm.money(total(s, id, "2", true)));
        v.addProperty("hold_name", Crm.name(s, Store.str(o, "hold_uid")));
        v.addProperty("name", Crm.name(s, Store.str(o, "hold_uid"))); // the order rows show it as 归属人
        return v;
    }

    /** The order block of the payment, refund and contract details: the order's owner (归属人) and its date (下单时间). */
    static void orderBlock(Store s, JsonObject v, JsonObject o) {
        v.addProperty("order_code", o == null ? "" : Store.str(o, "order_code", ""));
        v.addProperty("order_name", o == null ? "" : Crm.name(s, Store.str(o, "hold_uid")));
        v.addProperty("order_ctime", o == null ? "" : Store.str(o, "btime", Store.str(o, "ctime", "")));
    }

    /** Time filter of the order and payment lists: is_custom 0 = month, 1 = start..end. */
    static boolean when(Req r, String time) {
        if (!r.has("is_custom")) {
            return true;
        }
        return Crm.in(Crm.range(r), time);
    }

    static Reply orders(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> scope = Crm.scope(s, me, r);
        String state = r.get("state", ""), cus = r.get("cus_id", ""), where = r.get("where", "");
        List<JsonObject> rows = Crm.ofCompany(s, "orders", me, o -> (scope.contains(Crm.owner(o)) || !cus.isEmpty()
                && Store.eq(Store.str(o, "uid"), Store.str(me, "id")))
                && (cus.isEmpty() || Store.eq(Store.str(o, "cus_id"), cus))
                && (state.isEmpty() || String.valueOf(orderState(s, o)).equals(state))
                && when(r, Store.str(o, "btime", Store.str(o, "ctime")))
                && (where.isEmpty() || Store.str(o, "customer", "").contains(where) || Store.str(o, "order_code", "").contains(where)));
        Crm.newest(rows, "ctime");
        sortByAmount(rows, r.get("max", ""), "price");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Reply.page(rows, r)) {
            out.add(order(s, o));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    /** Order items: type 1 the orders I hold, 2 those I placed for another holder, newest first (OrderItem rows). */
    static Reply orderItems(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String uid = Store.str(me, "id");
        boolean held = !"2".equals(r.get("type", "1"));
        List<JsonObject> rows = Crm.ofCompany(s, "orders", me, o -> held ? Store.eq(Store.str(o, "hold_uid"), uid)
                : Store.eq(Store.str(o, "uid"), uid) && !Store.eq(Store.str(o, "hold_uid"), uid));
        Crm.newest(rows, "ctime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Reply.page(rows, r)) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.str(o, "id"));
            v.addProperty("orderName", Store.str(o, "price", ""));
            v.addProperty("custom", Store.str(o, "customer", ""));
            v.addProperty("ordercode", Store.str(o, "order_code", ""));
            v.addProperty("create_time", Store.str(o, "btime", Store.str(o, "ctime")));
            v.addProperty("signName", Crm.name(s, Store.str(o, "hold_uid")));
            v.addProperty("state", String.valueOf(orderState(s, o)));
            out.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    /** max=2 largest amount first, max=1 smallest first. */
    static void sortByAmount(List<JsonObject> rows, String max, String field) {
        if ("1".equals(max) || "2".equals(max)) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> Crm.num(Store.str(o, field)));
            rows.sort("2".equals(max) ? c.reversed() : c);
        }
    }

    static Reply orderInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(order(s, Crm.record(s, "orders", me, r.need("id"), "订单")));
    }

    /** Creates or edits an order (a new one and resubmitOrdersApproval open its approval); lines name products of the company. */
    static Reply saveOrder(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("id", "");
        JsonObject o = id.isEmpty() ? null : Crm.record(s, "orders", me, id, "订单");
        if (o != null && !Store.eq(Store.str(o, "uid"), Store.str(me, "id")) && !Store.eq(Store.str(o, "hold_uid"), Store.str(me, "id"))
                && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有编辑该订单的权限");
        }
        if (o != null && orderState(s, o) == -5) {
            throw new Fail("400", "订单已作废");
        }
        JsonObject cus = CustomerModule.customer(s, me, r.get("cus_id", Store.str(o, "cus_id", "")));
        JsonObject v = new JsonObject();
        for (String k : new String[]{"btime", "remark", "did"}) {
            if (r.get(k) != null) {
                v.addProperty(k, r.get(k).trim());
            }
        }
        String hold = r.get("hold_uid", Store.str(o, "hold_uid", Store.str(me, "id")));
        Org.member(s, me, hold);
        v.addProperty("hold_uid", hold);
        v.addProperty("cus_id", Store.str(cus, "id"));
        v.addProperty("customer", Store.str(cus, "customer", ""));
        JsonArray sent = Crm.array(r.get("product_sale"));
        boolean rows = true; // resubmitOrdersApproval sends the lines' toString(): the order keeps its lines
        for (JsonElement e : sent) {
            rows &= e.isJsonObject();
        }
        if (r.get("product_sale") != null && rows) {
            JsonArray lines = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject l = Store.copy(e.getAsJsonObject());
                JsonObject p = s.get("product", productId(l));
                if (p == null || !Store.eq(Store.str(p, "cid"), Store.str(me, "cid"))) {
                    throw new Fail("400", "产品不存在");
                }
                if (Crm.num(Store.str(l, "quantity")) <= 0) {
                    throw new Fail("400", "请输入产品数量");
                }
                l.addProperty("pro_id", Integer.parseInt(Store.str(p, "id")));
                l.addProperty("product", Store.str(p, "product", ""));
                if (Store.empty(Store.str(l, "u_price"))) {
                    l.addProperty("u_price", Store.str(p, "u_price", "0"));
                }
                lines.add(l);
            }
            v.add("product_sale", lines);
        }
        double sum = 0;
        for (JsonElement e : v.has("product_sale") ? v.getAsJsonArray("product_sale") : o != null && o.has("product_sale")
                ? o.getAsJsonArray("product_sale") : new JsonArray()) {
            sum += lineAmount(e.getAsJsonObject());
        }
        String price = r.get("price", "");
        v.addProperty("price", Crm.money(price.isEmpty() ? sum : Crm.num(price)));
        if (r.get("custom") != null) {
            v.add("custom", Crm.custom(s, r.get("custom")));
        }
        boolean fresh = o == null;
        if (fresh) {
            v.addProperty("cid", Store.str(me, "cid"));
            v.addProperty("uid", Store.str(me, "id"));
            o = s.insert("orders", v);
            o.addProperty("order_code", "DD" + Store.format(s.millis(), "yyyyMMdd") + String.format("%04d", Integer.parseInt(Store.str(o, "id"))));
        } else {
            s.update(o, v);
        }
        for (JsonElement e : Crm.array(r.get("contract"))) { // the contracts added on the form (no id yet) become the order's
            if (e.isJsonObject() && Store.empty(Store.str(e.getAsJsonObject(), "id"))) {
                JsonObject c = new JsonObject();
                for (String k : new String[]{"title", "contract_code", "start_time", "end_time", "images", "remark"}) {
                    c.addProperty(k, Store.str(e.getAsJsonObject(), k, ""));
                }
                String by = Store.str(e.getAsJsonObject(), "hold_uid", hold);
                c.addProperty("hold_uid", Store.str(Org.member(s, me, by), "id"));
                c.add("custom", Crm.custom(s, Store.str(e.getAsJsonObject(), "custom")));
                c.addProperty("cus_id", Store.str(o, "cus_id"));
                c.addProperty("oid", Store.str(o, "id"));
                c.addProperty("cid", Store.str(me, "cid"));
                c.addProperty("uid", Store.str(me, "id"));
                s.insert("contract", c);
            }
        }
        boolean resubmit = "resubmitOrdersApproval".equals(r.operate());
        if (fresh || resubmit && !Crm.reopen(s, Store.str(o, "process_id"))) {
            String pid = Crm.openApproval(s, me, "5", "order", Store.str(o, "id"), "订单审批：" + Store.str(o, "order_code"),
                    r.get("did", Store.str(Org.user(s, hold), "did", "0")));
            o.addProperty("process_id", pid == null ? "" : pid);
        }
        if (resubmit) {
            JsonObject apply = Store.empty(Store.str(o, "process_id")) ? null : s.get(Crm.APPLY, Store.str(o, "process_id"));
            return Reply.ok("已重新提交", apply == null ? order(s, o) : apply);
        }
        return Reply.ok(fresh ? "下单成功" : "保存成功", order(s, o));
    }

    static Reply voidOrder(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject o = Crm.record(s, "orders", me, r.need("id"), "订单");
        if (!Store.eq(Store.str(o, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有作废该订单的权限");
        }
        if ("1".equals(Store.str(o, "void"))) { // delOrders on a void order (the details' 删除) removes it
            s.delete(o);
            return Reply.ok("订单已删除", null);
        }
        o.addProperty("void", "1");
        o.addProperty("invalid_reason", r.get("invalid_reason", ""));
        return Reply.ok("订单已作废", null);
    }

    // ---- payments and refunds ----

    /** PaymentState: -3 void, -2 rejected, -1 withdrawn, 0 pending, 1 approved. */
    static int paymentState(Store s, JsonObject p) {
        if ("1".equals(Store.str(p, "void"))) {
            return -3;
        }
        String a = Crm.approvalState(s, Store.str(p, "process_id"));
        return "1".equals(a) ? 1 : "-2".equals(a) ? -1 : "-3".equals(a) || "-1".equals(a) ? -2 : 0;
    }

    static JsonObject payment(Store s, JsonObject p) {
        JsonObject v = Store.copy(p);
        v.addProperty("state", String.valueOf(paymentState(s, p)));
        v.addProperty("name", Crm.name(s, Store.str(p, "hold_uid")));
        v.addProperty("paytype_id", Store.str(p, "paytype", ""));
        v.addProperty("paytype", Store.str(p, "paytype", "")); // the details map the way's id (1-6) to its name
        JsonObject o = s.get("orders", Store.str(p, "oid"));
        orderBlock(s, v, o);
        v.addProperty("price", o == null ? "0.00" : Store.str(o, "price", "0.00"));
        for (String k : new String[]{"remark", "images", "pay_back_time", "back_reason"}) { // the details read them as text
            v.addProperty(k, Store.str(p, k, ""));
        }
        return v;
    }

    static Reply payments(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> scope = Crm.scope(s, me, r);
        String type = r.get("type", ""), state = r.get("state", ""), oid = r.get("oid", ""), cus = r.get("cus_id", "");
        List<JsonObject> rows = Crm.ofCompany(s, "payment", me, p -> (scope.contains(Crm.owner(p)) || !oid.isEmpty() || !cus.isEmpty())
                && (type.isEmpty() || Store.eq(Store.str(p, "type"), type))
                && (oid.isEmpty() || Store.eq(Store.str(p, "oid"), oid) || !cus.isEmpty() && Store.eq(Store.str(p, "cus_id"), cus))
                && (cus.isEmpty() || !oid.isEmpty() || Store.eq(Store.str(p, "cus_id"), cus))
                && (state.isEmpty() || String.valueOf(paymentState(s, p)).equals(state))
                && when(r, Store.str(p, "pay_back_time", Store.str(p, "ctime"))));
        Crm.newest(rows, "ctime");
        sortByAmount(rows, r.get("max", ""), "money");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Reply.page(rows, r)) {
            out.add(payment(s, p));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    static Reply paymentInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(payment(s, Crm.record(s, "payment", me, r.need("id"), "款项")));
    }

    /**
     * A payment (type 1) or refund (type 2) of an approved order. Payments may not take the
     * order past its price, refunds not past what was received.
     */
    static Reply savePayment(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("id", "");
        JsonObject p = id.isEmpty() ? null : Crm.record(s, "payment", me, id, "款项");
        if (p != null && paymentState(s, p) == -3) {
            throw new Fail("400", "款项已作废");
        }
        String type = r.get("type", Store.str(p, "type", "1"));
        String oid = p != null ? Store.str(p, "oid") : r.need("oid");
        JsonObject o = Crm.record(s, "orders", me, oid, "订单");
        int os = orderState(s, o);
        if (os < 1 && os != -3) {
            throw new Fail("400", "订单未通过审核，不能添加款项");
        }
        double money = Crm.num(r.get("money", Store.str(p, "money", "0")));
        if (money <= 0) {
            throw new Fail("400", "请输入正确的金额");
        }
        String self = p == null ? "" : Store.str(p, "id");
        double others = 0;
        for (JsonObject x : s.find("payment", x -> Store.eq(Store.str(x, "oid"), oid) && Store.eq(Store.str(x, "type"), type)
                && !Store.eq(Store.str(x, "id"), self))) {
            int st = paymentState(s, x);
            others += st == 0 || st == 1 ? Crm.num(Store.str(x, "money")) : 0;
        }
        double price = Crm.num(Store.str(o, "price")), received = total(s, oid, "1", true) - total(s, oid, "2", true);
        if ("1".equals(type) && others + money > price + 0.001) {
            throw new Fail("400", "回款金额超出订单金额，最多还可回款" + Crm.money(Math.max(0, price - others)));
        }
        if ("2".equals(type) && others + money > total(s, oid, "1", true) + 0.001) {
            throw new Fail("400", "退款金额超出已回款金额，最多还可退款" + Crm.money(Math.max(0, received - (others - total(s, oid, "2", true)))));
        }
        JsonObject v = new JsonObject();
        for (String k : new String[]{"pay_back_time", "paytype", "images", "remark", "back_reason"}) {
            if (r.get(k) != null) {
                v.addProperty(k, r.get(k).trim());
            }
        }
        String hold = r.get("hold_uid", Store.str(p, "hold_uid", Store.str(me, "id")));
        Org.member(s, me, hold);
        v.addProperty("hold_uid", hold);
        v.addProperty("type", type);
        v.addProperty("oid", oid);
        v.addProperty("cus_id", Store.str(o, "cus_id"));
        v.addProperty("customer", Store.str(o, "customer", ""));
        v.addProperty("money", Crm.money(money));
        boolean fresh = p == null;
        if (fresh) {
            v.addProperty("cid", Store.str(me, "cid"));
            v.addProperty("uid", Store.str(me, "id"));
            p = s.insert("payment", v);
        } else {
            s.update(p, v);
        }
        boolean resubmit = "resubmitOrdersPayrecordApproval".equals(r.operate()); // an edit leaves the approval as it is
        if (fresh || resubmit && !Crm.reopen(s, Store.str(p, "process_id"))) {
            String pid = Crm.openApproval(s, me, "2".equals(type) ? "8" : "7", "payment", Store.str(p, "id"),
                    ("2".equals(type) ? "退款审批：" : "回款审批：") + Store.str(o, "order_code") + " " + Crm.money(money),
                    r.get("did", Store.str(Org.user(s, hold), "did", "0")));
            p.addProperty("process_id", pid == null ? "" : pid);
        }
        return Reply.ok(fresh ? "提交成功" : "保存成功", payment(s, p));
    }

    static Reply voidPayment(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject p = Crm.record(s, "payment", me, r.need("id"), "款项");
        if (!Store.eq(Store.str(p, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有作废该款项的权限");
        }
        if ("1".equals(Store.str(p, "void"))) { // delPayment on a void payment (the details' 删除) removes it
            s.delete(p);
            return Reply.ok("款项已删除", null);
        }
        p.addProperty("void", "1");
        p.addProperty("invalid_reason", r.get("invalid_reason", ""));
        return Reply.ok("款项已作废", null);
    }

    // ---- contracts ----

    static JsonObject contract(Store s, JsonObject c) {
        JsonObject v = Store.copy(c);
        JsonObject o = s.get("orders", Store.str(c, "oid")), cus = s.get("customer", Store.str(c, "cus_id"));
        v.addProperty("contract", Store.str(c, "title", ""));
        orderBlock(s, v, o);
        v.addProperty("price", o == null ? "" : Store.str(o, "price", ""));
        v.addProperty("customer", cus == null ? "" : Store.str(cus, "customer", ""));
        v.addProperty("hold_name", Crm.name(s, Store.str(c, "hold_uid")));
        v.addProperty("name", Crm.name(s, Store.str(c, "hold_uid")));
        v.addProperty("creater_uid", Store.str(c, "uid"));
        for (String k : new String[]{"contract_code", "start_time", "end_time", "images", "remark", "oid"}) {
            v.addProperty(k, Store.str(c, k, ""));
        }
        if (!v.has("custom")) {
            v.add("custom", new JsonArray());
        }
        return v;
    }

    static long endOf(JsonObject c) {
        long t = Crm.parse(Store.str(c, "end_time"));
        return t < 0 ? Long.MAX_VALUE : Store.str(c, "end_time").trim().length() <= 10 ? t + 24 * 3600 * 1000L : t;
    }

    /** due: 1 expired, 2 not yet expired. */
    static Reply contracts(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Set<String> scope = Crm.scope(s, me, r);
        String oid = r.get("oid", ""), cus = r.get("cus_id", ""), title = r.get("title", r.get("where", "")), due = r.get("due", "");
        long now = s.millis();
        List<JsonObject> rows = Crm.ofCompany(s, "contract", me, c -> (scope.contains(Crm.owner(c)) || !oid.isEmpty() || !cus.isEmpty())
                && (oid.isEmpty() || Store.eq(Store.str(c, "oid"), oid)) && (cus.isEmpty() || Store.eq(Store.str(c, "cus_id"), cus))
                && (title.isEmpty() || Store.str(c, "title", "").contains(title) || Store.str(c, "contract_code", "").contains(title))
                && (due.isEmpty() || "1".equals(due) == endOf(c) <= now));
        Crm.newest(rows, "ctime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Reply.page(rows, r)) {
            out.add(contract(s, c));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    static Reply contractInfo(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        return Reply.ok(contract(s, Crm.record(s, "contract", me, r.need("id"), "合同")));
    }

    static Reply saveContract(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String id = r.get("id", "");
        JsonObject c = id.isEmpty() ? null : Crm.record(s, "contract", me, id, "合同");
        JsonObject v = new JsonObject();
        for (String k : new String[]{"title", "contract_code", "start_time", "end_time", "images", "remark"}) {
            if (r.get(k) != null) {
                v.addProperty(k, r.get(k).trim());
            }
        }
        if (Store.empty(Store.str(v, "title", Store.str(c, "title")))) {
            throw new Fail("400", "请输入合同标题");
        }
        String cus = r.get("cus_id", Store.str(c, "cus_id", ""));
        v.addProperty("cus_id", Store.str(CustomerModule.customer(s, me, cus), "id"));
        String oid = r.get("oid", Store.str(c, "oid", ""));
        if (!oid.isEmpty() && !"0".equals(oid)) {
            JsonObject o = Crm.record(s, "orders", me, oid, "订单");
            if (!Store.eq(Store.str(o, "cus_id"), cus)) {
                throw new Fail("400", "订单不属于该客户");
            }
            v.addProperty("oid", oid);
        }
        long b = Crm.parse(Store.str(v, "start_time", Store.str(c, "start_time"))), e = Crm.parse(Store.str(v, "end_time", Store.str(c, "end_time")));
        if (b >= 0 && e >= 0 && e < b) {
            throw new Fail("400", "结束时间不能早于开始时间");
        }
        String hold = r.get("hold_uid", Store.str(c, "hold_uid", Store.str(me, "id")));
        Org.member(s, me, hold);
        v.addProperty("hold_uid", hold);
        if (r.get("custom") != null) {
            v.add("custom", Crm.custom(s, r.get("custom")));
        }
        if (c == null) {
            v.addProperty("cid", Store.str(me, "cid"));
            v.addProperty("uid", Store.str(me, "id"));
            return Reply.ok("添加成功", contract(s, s.insert("contract", v)));
        }
        s.update(c, v);
        return Reply.ok("保存成功", contract(s, c));
    }

    static Reply deleteContract(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        JsonObject c = Crm.record(s, "contract", me, r.need("id"), "合同");
        if (!Store.eq(Store.str(c, "uid"), Store.str(me, "id")) && !Org.hasAuth(s, me, "3")) {
            throw new Fail("400", "您没有删除该合同的权限");
        }
        s.delete(c);
        return Reply.ok("删除成功", null);
    }

    static List<JsonObject> analysedContracts(Store s, JsonObject me, Req r) {
        Set<String> who = Crm.analysed(s, me, r);
        return Crm.ofCompany(s, "contract", me, c -> who.contains(Crm.owner(c)));
    }

    static Reply contractAnalysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        long[] range = Crm.range(r);
        int total = 0, fresh = 0, expired = 0, due = 0;
        for (JsonObject c : analysedContracts(s, me, r)) {
            total++;
            fresh += Crm.in(range, Store.str(c, "ctime")) ? 1 : 0;
            expired += endOf(c) <= s.millis() ? 1 : 0;
            due += soon(c, s.millis()) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(total));
        o.addProperty("new_add", String.valueOf(fresh));
        o.addProperty("expired", String.valueOf(expired));
        o.addProperty("soon", String.valueOf(due));
        o.addProperty("range", Crm.rangeText(range));
        return Reply.ok(o);
    }

    /** Whether the contract has not ended yet and ends within the next 30 days. */
    static boolean soon(JsonObject c, long now) {
        long left = endOf(c) - now;
        return left > 0 && left <= 30 * ClueModule.DAY;
    }

    /** type expired: contracts past their end; soon: ending within the next 30 days (soonest end first). */
    static Reply expired(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        boolean past = "expired".equals(r.get("type", "expired"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : analysedContracts(s, me, r)) {
            if (past ? endOf(c) <= s.millis() : soon(c, s.millis())) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingLong(OrderModule::endOf));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Reply.page(rows, r)) {
            out.add(contract(s, c));
        }
        JsonObject d = new JsonObject();
        d.add("list", Store.arrayOf(out));
        return Reply.ok(d);
    }

    // ---- order analysis ----

    static List<JsonObject> perMember(Store s, JsonObject me, Req r) {
        long[] range = Crm.range(r);
        List<JsonObject> out = new ArrayList<>();
        for (String u : Crm.analysed(s, me, r)) {
            int n = 0, done = 0;
            double amount = 0, received = 0;
            for (JsonObject o : Crm.ofCompany(s, "orders", me, o -> Store.eq(Crm.owner(o), u))) {
                int st = orderState(s, o);
                if (st < 1 || !Crm.in(range, Store.str(o, "btime", Store.str(o, "ctime")))) {
                    continue;
                }
                n++;
                done += st == 4 ? 1 : 0;
                amount += Crm.num(Store.str(o, "price"));
                received += total(s, Store.str(o, "id"), "1", true) - total(s, Store.str(o, "id"), "2", true);
            }
            JsonObject p = Crm.person(s, u);
            p.addProperty("order_num", String.valueOf(n));
            p.addProperty("deal_amount", Crm.money(amount));
            p.addProperty("receive_amount", Crm.money(received));
            p.addProperty("rate", amount <= 0 ? "0.00" : Crm.money(received * 100 / amount));
            p.addProperty("completed", String.valueOf(done));
            out.add(p);
        }
        return out;
    }

    /** ResponOrderAnalysis: totals over the members analysed, "new" = in the period, with the three rankings. */
    static Reply orderAnalysis(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        long[] range = Crm.range(r);
        Set<String> who = Crm.analysed(s, me, r);
        int totalNum = 0, newNum = 0, totalDone = 0, newDone = 0, retired = 0;
        double totalAmount = 0, newAmount = 0, max = 0, totalRec = 0, newRec = 0, refunded = 0;
        for (JsonObject o : Crm.ofCompany(s, "orders", me, o -> who.contains(Crm.owner(o)))) {
            int st = orderState(s, o);
            retired += st == -5 ? 1 : 0;
            refunded += st == -5 ? 0 : total(s, Store.str(o, "id"), "2", true);
            if (st < 1 && st != -3) {
                continue;
            }
            double price = Crm.num(Store.str(o, "price")), rec = total(s, Store.str(o, "id"), "1", true) - total(s, Store.str(o, "id"), "2", true);
            boolean fresh = Crm.in(range, Store.str(o, "btime", Store.str(o, "ctime")));
            totalNum++;
            totalAmount += price;
            totalRec += rec;
            totalDone += st == 4 ? 1 : 0;
            if (fresh) {
                newNum++;
                newAmount += price;
                newRec += rec;
                newDone += st == 4 ? 1 : 0;
                max = Math.max(max, price);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_num", String.valueOf(totalNum));
        o.addProperty("total_amount", Crm.money(totalAmount));
        o.addProperty("new_num", String.valueOf(newNum));
        o.addProperty("new_amount", Crm.money(newAmount));
        o.addProperty("max_amount", Crm.money(max));
        o.addProperty("total_receive", Crm.money(totalRec));
        o.addProperty("new_receive", Crm.money(newRec));
        o.addProperty("total_completed", String.valueOf(totalDone));
        o.addProperty("new_completed", String.valueOf(newDone));
        o.addProperty("no_completed", String.valueOf(totalNum - totalDone));
        o.addProperty("retired", String.valueOf(retired));
        o.addProperty("refund", Crm.money(refunded)); // the analysis shows it as an amount (￥)
        o.addProperty("new_rate", newAmount <= 0 ? "0.00" : Crm.money(newRec * 100 / newAmount));
        o.addProperty("total_rate", totalAmount <= 0 ? "0.00" : Crm.money(totalRec * 100 / totalAmount));
        o.addProperty("range", Crm.rangeText(range));
        List<JsonObject> per = perMember(s, me, r);
        o.add("order_num_rank", Store.arrayOf(Crm.ranked(per, "order_num")));
        o.add("deal_amount_rank", Store.arrayOf(Crm.ranked(per, "deal_amount")));
        o.add("rate_rank", Store.arrayOf(Crm.ranked(per, "rate")));
        return Reply.ok(o);
    }

    /** type order_num, deal_amount or rate. */
    static Reply orderRank(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String key = r.get("type", "order_num");
        key = key.equals("deal_amount") || key.equals("rate") ? key : "order_num";
        List<JsonObject> per = perMember(s, me, r);
        for (JsonObject p : per) {
            p.addProperty("number", Store.str(p, key));
        }
        return Reply.ok(Reply.listData(Crm.ranked(per, "number"), r));
    }

    // ---- approver chains ----

    static JsonObject chainView(Store s, JsonObject c) {
        JsonObject o = Store.copy(c);
        List<String> names = new ArrayList<>();
        for (String d : Store.ids(Store.str(c, "dids"))) {
            names.add("0".equals(d) ? Store.str(Org.company(s, Store.str(c, "cid")), "company", "全公司") : Org.nameOf(s, "department", d, "name"));
        }
        o.addProperty("dname", String.join(",", names));
        o.addProperty("type", (int) Crm.num(Store.str(c, "type")));
        o.addProperty("del", "0");
        if (!o.has("steps")) {
            o.add("steps", new JsonArray());
        }
        return o;
    }

    static Reply chains(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String type = r.need("type");
        JsonArray out = new JsonArray();
        for (JsonObject c : s.ofCompany("crm_steps", Store.str(me, "cid"))) {
            if (Store.eq(Store.str(c, "type"), type)) {
                out.add(chainView(s, c));
            }
        }
        return Reply.ok(out);
    }

    /** datas: [OrderApprover {id?, type, dids, steps, del}]; del "1" removes the chain. A department is in one chain of a type. */
    static Reply saveChains(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "3");
        String cid = Store.str(me, "cid");
        for (JsonElement e : Crm.array(r.need("datas"))) {
            JsonObject in = e.getAsJsonObject();
            String id = Store.str(in, "id", "");
            JsonObject c = id.isEmpty() || "0".equals(id) ? null : Crm.record(s, "crm_steps", me, id, "审批设置");
            if ("1".equals(Store.str(in, "del")) && !in.has("steps")) {
                if (c != null) {
                    s.delete(c);
                }
                continue;
            }
            String type = Store.str(in, "type", Store.str(c, "type", "5"));
            List<String> dids = Store.ids(Store.str(in, "dids"));
            if (dids.isEmpty()) {
                throw new Fail("400", "请选择适用部门");
            }
            JsonArray steps = new JsonArray();
            for (JsonElement x : in.has("steps") && in.get("steps").isJsonArray() ? in.getAsJsonArray("steps") : new JsonArray()) {
                JsonObject st = x.getAsJsonObject();
                JsonObject u = Org.member(s, me, Store.str(st, "user_id"));
                JsonObject step = new JsonObject();
                step.addProperty("step", String.valueOf(steps.size() + 1));
                step.addProperty("step_name", "第" + (steps.size() + 1) + "步");
                step.addProperty("user_id", Store.str(u, "id"));
                step.addProperty("user_name", Store.str(u, "name", ""));
                step.addProperty("user_face", Store.str(u, "face", ""));
                steps.add(step);
            }
            if (steps.size() == 0) {
                throw new Fail("400", "请选择审批人");
            }
            for (JsonObject other : s.ofCompany("crm_steps", cid)) {
                if (other != c && Store.eq(Store.str(other, "type"), type)) {
                    for (String d : dids) {
                        if (Store.ids(Store.str(other, "dids")).contains(d)) {
                            throw new Fail("400", "部门" + Org.nameOf(s, "department", d, "name") + "已设置审批人");
                        }
                    }
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("type", type);
            v.addProperty("dids", String.join(",", dids));
            v.add("steps", steps);
            if (c == null) {
                v.addProperty("cid", cid);
                s.insert("crm_steps", v);
            } else {
                s.update(c, v);
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** Departments below parent for a chain of the type; permissions "0" marks one already in a chain. */
    static Reply chainDepartments(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = Org.caller(r, s);
        String cid = Store.str(me, "cid"), type = r.get("type", "5");
        Set<String> used = new LinkedHashSet<>();
        for (JsonObject c : s.ofCompany("crm_steps", cid)) {
            if (Store.eq(Store.str(c, "type"), type)) {
                used.addAll(Store.ids(Store.str(c, "dids")));
            }
        }
        JsonArray deps = new JsonArray();
        for (JsonObject d : OrgModule.sorted(Org.children(s, cid, r.get("parent", "0")))) {
            JsonObject o = Org.department(s, d);
            o.addProperty("permissions", used.contains(Store.str(d, "id")) ? "0" : "1");
            deps.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("departments", deps);
        return Reply.ok(out);
    }

    /** To-do rows "newOrder" (opens the order) for orders waiting for the caller; payments show as the process module's "process" rows. */
    static void pending(Req r, StandInServer srv, JsonArray out) {
        Store s = srv.store();
        JsonObject me = Org.user(s, r.uid());
        if (me == null) {
            return;
        }
        String uid = Store.str(me, "id");
        for (String table : new String[]{"orders"}) {
            for (JsonObject x : s.ofCompany(table, Store.str(me, "cid"))) {
                if ("1".equals(Store.str(x, "void")) || !uid.equals(Crm.pendingApprover(s, Store.str(x, "process_id")))) {
                    continue;
                }
                boolean order = table.equals("orders");
                JsonObject by = Org.brief(s, Store.str(x, "uid"));
                JsonObject p = new JsonObject();
                p.addProperty("type", order ? "newOrder" : "process");
                p.addProperty("id", order ? Store.str(x, "id") : Store.str(x, "process_id"));
                p.addProperty("uid", Store.str(x, "uid"));
                p.addProperty("name", Store.str(by, "name"));
                p.addProperty("face", Store.str(by, "face"));
                p.addProperty("title", order ? "订单审批" : "2".equals(Store.str(x, "type")) ? "退款审批" : "回款审批");
                p.addProperty("company", Store.str(x, "customer", ""));
                p.addProperty("des", Store.str(by, "name") + "提交的" + (order ? "订单" : "款项") + "待您审批");
                p.addProperty("sub_desc1", "客户：" + Store.str(x, "customer", ""));
                p.addProperty("sub_desc2", "金额：" + Store.str(x, order ? "price" : "money", ""));
                p.addProperty("sub_desc3", order ? "订单号：" + Store.str(x, "order_code", "") : "");
                p.addProperty("send_time", Store.str(x, "utime", Store.str(x, "ctime")));
                out.add(p);
            }
        }
    }
}
