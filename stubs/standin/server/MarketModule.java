// Stand-in for the app's backend: value-added services, purchase records and invoices (App/Market/entry); billing answers unpaid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Nothing is sold here: the app has no purchase operate, so a company stays on the basic edition
 * unless a test records a purchase with {@link #addPurchase} (StandInServer.addPurchase).
 * Tables: "purchase" {cid, uid, price, user_num, year, space, order_time, endtime, is_apply 0/1},
 * "invoice" {cid, uid, invoice_type 1 ordinary | 2 VAT, invoice, tax_ide_num, reg_addr, reg_tel,
 * bank, bank_account, reciever, reciever_phone, reciever_region, reciever_addr, image} (one per
 * type and company), "invoice_apply" {cid, uid, oid, invoice_id, invoice_money, state 0}.
 */
public final class MarketModule implements Module {
    /** The basic edition's storage (GB) and seats. */
    static final int BASIC_SPACE = 1, BASIC_USERS = 10;
    static final String[] INVOICE_FIELDS = {"invoice", "tax_ide_num", "reg_addr", "reg_tel", "bank", "bank_account",
            "reciever", "reciever_phone", "reciever_region", "reciever_addr", "image"};

    @Override
    public void register(Registry r) {
        r.entry("App/Market/entry");
        r.operate("companyService", MarketModule::service);
        r.operate("purchaseRecord", MarketModule::purchases);
        r.operate("invoiceList", MarketModule::invoices);
        r.operate("invoiceSetting", MarketModule::invoiceSetting);
        r.operate("applyInvoice", MarketModule::applyInvoice);
    }

    /** Records a paid purchase of the professional edition (userNum seats, years, spaceGb) for the company; returns its id. */
    public static String addPurchase(StandInServer srv, String cid, String uid, String price, int userNum, int years, int spaceGb) {
        Store s = srv.store();
        synchronized (s) {
            if (Org.company(s, cid) == null) {
                throw new IllegalArgumentException("no company " + cid);
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(s.millis());
            JsonObject current = current(s, cid);
            if (current != null) {      // a renewal runs on from the current end
                try {
                    c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(Store.str(current, "endtime")));
                } catch (java.text.ParseException ignored) {
                }
            }
            c.add(Calendar.YEAR, years);
            JsonObject p = new JsonObject();
            p.addProperty("cid", cid);
            p.addProperty("uid", uid == null ? "" : uid);
            p.addProperty("price", price);
            p.addProperty("user_num", String.valueOf(userNum));
            p.addProperty("year", String.valueOf(years));
            p.addProperty("space", String.valueOf(spaceGb));
            p.addProperty("order_time", s.now());
            p.addProperty("endtime", Store.format(c.getTimeInMillis(), "yyyy-MM-dd"));
            p.addProperty("is_apply", "0");
            return Store.str(s.insert("purchase", p), "id");
        }
    }

    /** The purchase in force now (the latest whose end is not past), or null. */
    static JsonObject current(Store s, String cid) {
        String today = s.today();
        JsonObject best = null;
        for (JsonObject p : s.ofCompany("purchase", cid)) {
            if (Store.str(p, "endtime", "").compareTo(today) >= 0) {
                best = p;
            }
        }
        return best;
    }

    /** Company management only (the app shows the services row to the admin and permission 1). */
    static JsonObject manager(Req r, Store s) {
        JsonObject me = Org.caller(r, s);
        Org.requireAuth(s, me, "1");
        return me;
    }

    /** ValueService: pro_edition.oid empty = basic edition; seats and storage in use against those bought. */
    static Reply service(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, s);
        String cid = Store.str(me, "cid");
        JsonObject p = current(s, cid);
        int seats = p == null ? BASIC_USERS : 0, space = p == null ? BASIC_SPACE : 0;
        if (p != null) {            // seats and storage bought add up over the purchases still in force
            for (JsonObject x : s.ofCompany("purchase", cid)) {
                if (Store.str(x, "endtime", "").compareTo(s.today()) >= 0) {
                    seats += NoticeModule.num(x, "user_num");
                    space += NoticeModule.num(x, "space");
                }
            }
        }
        JsonObject pro = new JsonObject();
        pro.addProperty("oid", p == null ? "" : Store.str(p, "id"));
        pro.addProperty("endtime", p == null ? "" : Store.str(p, "endtime"));
        pro.addProperty("buy_user_num", String.valueOf(Math.max(1, seats)));
        pro.addProperty("buy_space", String.valueOf(Math.max(1, space)));
        pro.addProperty("using_num", String.valueOf(Org.members(s, cid).size()));
        pro.addProperty("using_space", "0");
        JsonObject o = new JsonObject();
        o.addProperty("value_added_service", Store.str(AppVisionModule.config(s), "value_added_service", ""));
        o.add("pro_edition", pro);
        return Reply.ok(o);
    }

    /** List<BuyRecord>, newest first. */
    static Reply purchases(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, s);
        List<JsonObject> l = s.ofCompany("purchase", Store.str(me, "cid"));
        Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (JsonObject p : l) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "price", "user_num", "year", "order_time", "endtime", "is_apply"}) {
                o.addProperty(k, Store.str(p, k, ""));
            }
            a.add(o);
        }
        return Reply.ok(a);
    }

    static JsonObject invoiceView(JsonObject i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(i, "id"));
        o.addProperty("invoice_type", Store.str(i, "invoice_type", "1"));
        for (String k : INVOICE_FIELDS) {
            o.addProperty(k, Store.str(i, k, ""));
        }
        return o;
    }

    /** List<Invoice>: the company's ordinary (type 1) then VAT (type 2) details, blank when not set (the app opens entry 0 and 1). */
    static Reply invoices(Req r, StandInServer srv) {
        Store s = srv.store();
        String cid = Store.str(manager(r, s), "cid");
        JsonArray a = new JsonArray();
        for (String type : new String[]{"1", "2"}) {
            JsonObject i = s.first("invoice", x -> Store.eq(Store.str(x, "cid"), cid) && Store.eq(Store.str(x, "invoice_type"), type));
            if (i == null) {
                i = new JsonObject();
                i.addProperty("id", "");
                i.addProperty("invoice_type", type);
            }
            a.add(invoiceView(i));
        }
        return Reply.ok(a);
    }

    /** Sets the invoice details: by id when sent, else the company's details of that type (one per type). */
    static Reply invoiceSetting(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, s);
        String cid = Store.str(me, "cid"), type = r.get("invoice_type", "1");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Fail("400", "发票类型不正确");
        }
        r.need("invoice");
        JsonObject i = r.has("id") ? NoticeModule.own(s, me, "invoice", r.get("id"), "发票信息")
                : s.first("invoice", x -> Store.eq(Store.str(x, "cid"), cid) && Store.eq(Store.str(x, "invoice_type"), type));
        JsonObject ch = new JsonObject();
        ch.addProperty("cid", cid);
        ch.addProperty("uid", Store.str(me, "id"));
        ch.addProperty("invoice_type", type);
        for (String k : INVOICE_FIELDS) {
            if (r.get(k) != null) {
                ch.addProperty(k, r.get(k).trim());
            }
        }
        if (i == null) {
            i = s.insert("invoice", ch);
        } else {
            s.update(i, ch);
        }
        return Reply.ok("保存成功", invoiceView(i));
    }

    /** Asks for an invoice on a purchase (oid) with one of the company's invoice details; a purchase is invoiced once. */
    static Reply applyInvoice(Req r, StandInServer srv) {
        Store s = srv.store();
        JsonObject me = manager(r, s);
        JsonObject p = NoticeModule.own(s, me, "purchase", r.need("oid"), "购买记录");
        JsonObject i = NoticeModule.own(s, me, "invoice", r.need("invoice_id"), "发票信息");
        if ("1".equals(Store.str(p, "is_apply"))) {
            throw new Fail("400", "该订单已申请过发票");
        }
        JsonObject a = new JsonObject();
        a.addProperty("cid", Store.str(me, "cid"));
        a.addProperty("uid", Store.str(me, "id"));
        a.addProperty("oid", Store.str(p, "id"));
        a.addProperty("invoice_id", Store.str(i, "id"));
        a.addProperty("invoice_money", Store.str(p, "price", r.get("invoice_money", "")));
        a.addProperty("state", "0");
        s.insert("invoice_apply", a);
        JsonObject ch = new JsonObject();
        ch.addProperty("is_apply", "1");
        s.update(p, ch);
        return Reply.ok("申请成功", null);
    }
}
