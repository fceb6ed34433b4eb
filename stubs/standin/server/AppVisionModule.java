// Stand-in for the app's backend: the apps-grid carousel and the system settings (App/AppVision/entry).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Both are the operator's settings, not the company's: tests fill them through
 * StandInServer.addCarousel / setSystemConfig. Tables: "carousel" {image (URL), sort} and
 * "app_config" (one record: pay_feature "1" = the paid-services entry is offered, value_added_service
 * = the page where services are bought). Without a setting the paid features are off.
 */
public final class AppVisionModule implements Module {

    @Override
    public void register(Registry r) {
        r.entry("App/AppVision/entry");
        r.operate("appCarousel", AppVisionModule::carousel);
        r.operate("systemConfig", AppVisionModule::systemConfig);
    }

    /** The settings record (created empty on first use). */
    static JsonObject config(Store s) {
        synchronized (s) {
            JsonObject c = s.first("app_config", x -> true);
            return c != null ? c : s.insert("app_config", new JsonObject());
        }
    }

    public static void setSystemConfig(StandInServer srv, boolean payFeature, String valueAddedServiceUrl) {
        Store s = srv.store();
        synchronized (s) {
            JsonObject ch = new JsonObject();
            ch.addProperty("pay_feature", payFeature ? "1" : "0");
            ch.addProperty("value_added_service", valueAddedServiceUrl == null ? "" : valueAddedServiceUrl);
            s.update(config(s), ch);
        }
    }

    /** Adds a carousel image (absolute URL, the app loads it as is); returns its id. */
    public static String addCarousel(StandInServer srv, String imageUrl) {
        Store s = srv.store();
        synchronized (s) {
            JsonObject c = new JsonObject();
            c.addProperty("image", imageUrl);
            return Store.str(s.insert("carousel", c), "id");
        }
    }

    static void caller(Req r, Store s) {
        if (r.has("uid")) {
            Org.caller(r, s);
        }
    }

    /** List<String>: the image URLs in the order added. */
    static Reply carousel(Req r, StandInServer srv) {
        Store s = srv.store();
        caller(r, s);
        JsonArray a = new JsonArray();
        for (JsonObject c : s.find("carousel", x -> true)) {
            a.add(Store.str(c, "image", ""));
        }
        return Reply.ok(a);
    }

    /** SystemConfigBeen {id, pay_feature}. */
    static Reply systemConfig(Req r, StandInServer srv) {
        Store s = srv.store();
        caller(r, s);
        JsonObject c = config(s);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(c, "id"));
        o.addProperty("pay_feature", Store.str(c, "pay_feature", "0"));
        return Reply.ok(o);
    }
}
