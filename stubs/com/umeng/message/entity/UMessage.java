// Stand-in for Umeng push's UMessage: a push message read from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads msg_id, display_type, random_min and the "extra" object (string values) from the top level,
 * and title, ticker, text, after_open, play_vibrate, play_sound, play_lights and custom from the
 * "body" object (from the top level when there is no "body").
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public int random_min;
    public String title;
    public String ticker;
    public String text;
    public String after_open;
    public boolean play_vibrate;
    public boolean play_sound;
    public boolean play_lights;
    /** Never null; "" when absent. */
    public String custom;
    /** Null when the message has no "extra". */
    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", null);
        random_min = json.optInt("random_min");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title", null);
        ticker = body.optString("ticker", null);
        text = body.optString("text", null);
        after_open = body.optString("after_open", null);
        play_vibrate = body.optBoolean("play_vibrate", true);
        play_sound = body.optBoolean("play_sound", true);
        play_lights = body.optBoolean("play_lights", true);
        custom = body.optString("custom", "");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
