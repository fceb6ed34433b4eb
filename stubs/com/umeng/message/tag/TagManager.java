// Stand-in for Umeng push's TagManager: keeps the device's push tags locally (there is no push server).
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager implements ITagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    /** Adds the tags and calls back at once with all tags now set. */
    @Override
    public void add(TCallBack callback, String... newTags) {
        String all;
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
            all = tags.toString();
        }
        if (callback != null) {
            callback.onMessage(true, new ITagManager.Result("ok", "tags " + all));
        }
    }
}
