// Stand-in for the app's backend: verification codes, the version check, uploads and the to-do list.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class CoreModule implements Module {
    /** Codes stay valid this long. */
    static final long CODE_TTL = 10 * 60 * 1000L;

    @Override
    public void register(Registry r) {
        r.path("App/organization/getSmsCode", CoreModule::smsCode);
        r.path("App/version/androidVersionUpdate", CoreModule::version);
        r.path("V1/Upload/entry", CoreModule::upload);
        r.entry("App/Process/entry");
        r.operate("toDoWork", CoreModule::toDo);
    }

    /**
     * type 1 join a company, 2 create a company or change the phone (the phone must be free),
     * 3 reset the password, 4 cancel the company, 5 hand over the admin (the phone must be registered).
     * The code is not sent anywhere: it is logged and kept for StandInServer.lastCode.
     */
    static Reply smsCode(Req r, StandInServer srv) {
        Store s = srv.store();
        String phone = r.need("phone");
        String type = r.get("type", "");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("400", "请输入正确的手机号");
        }
        JsonObject u = Org.userByAccount(s, phone);
        boolean taken = u != null && !Org.REFUSED.equals(Store.str(u, "state")) && !Org.LEFT.equals(Store.str(u, "state"));
        if ((type.equals("1") || type.equals("2")) && taken) {
            throw new Fail("400", "该手机号已注册");
        }
        if ((type.equals("3") || type.equals("4") || type.equals("5")) && u == null) {
            throw new Fail("400", "该手机号未注册");
        }
        JsonObject c = new JsonObject();
        c.addProperty("code", s.randomDigits(6));
        c.addProperty("type", type);
        c.addProperty("time", s.millis());
        s.codes.put(phone, c);
        StandInServer.log("verification code for " + phone + " (type " + type + "): " + Store.str(c, "code"));
        return Reply.ok("验证码已发送", null);
    }

    /** Takes a valid code for the phone (one of the given types when the request named a type), or refuses. */
    static void takeCode(Store s, String phone, String code, String... types) {
        JsonObject c = phone == null ? null : s.codes.get(phone.trim());
        boolean ok = c != null && !Store.empty(code) && Store.eq(Store.str(c, "code"), code.trim())
                && s.millis() - c.get("time").getAsLong() <= CODE_TTL;
        if (ok && types.length > 0 && !Store.empty(Store.str(c, "type"))) {
            ok = false;
            for (String t : types) {
                ok |= t.equals(Store.str(c, "type"));
            }
        }
        if (!ok) {
            throw new Fail("400", "验证码错误或已过期");
        }
        s.codes.remove(phone.trim());
    }

    /** The version the server holds, as the update dialog reads it: {data: Version, new_md51}. */
    static Reply version(Req r, StandInServer srv) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "ok");
        o.add("data", current(srv.store()));
        o.addProperty("new_md51", Store.str(srv.store().version, "md5", ""));
        return Reply.raw(o);
    }

    static JsonObject current(Store s) {
        if (!s.version.has("versionCode")) {
            s.version.addProperty("versionCode", "62");
            s.version.addProperty("versionName", "2.1.0");
            s.version.addProperty("enforce", "0");
            s.version.addProperty("fileUrl", "");
            s.version.addProperty("comment", "");
            s.version.addProperty("createtime", s.now());
        }
        JsonObject v = Store.copy(s.version);
        v.remove("md5");
        return v;
    }

    /** Multipart upload (images[], videos[], face, or any file part): stores the files, answers {images:[all paths], videos:[video paths]}. */
    static Reply upload(Req r, StandInServer srv) {
        JsonArray images = new JsonArray(), videos = new JsonArray();
        for (java.util.List<Req.Part> parts : r.allFiles().values()) {
            for (Req.Part p : parts) {
                String path = srv.saveFile(p.filename, p.type, p.data);
                boolean video = p.name.startsWith("video") || (p.type != null && p.type.startsWith("video"));
                images.add(path); // the app reads every uploaded name, videos too, from images (ResponVideoImage)
                if (video) {
                    videos.add(path);
                }
            }
        }
        if (images.size() == 0 && videos.size() == 0) {
            throw new Fail("400", "没有上传文件");
        }
        JsonObject d = new JsonObject();
        d.add("images", images);
        d.add("videos", videos);
        return Reply.ok("上传成功", d);
    }

    /** The caller's pending items, gathered from every module that registered a to-do source. */
    static Reply toDo(Req r, StandInServer srv) {
        Org.caller(r, srv.store());
        JsonArray out = new JsonArray();
        for (Registry.TodoSource t : srv.registry.todos) {
            t.collect(r, srv, out);
        }
        return Reply.ok(out);
    }
}
