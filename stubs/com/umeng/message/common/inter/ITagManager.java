// Stand-in for Umeng push's ITagManager: the device's push tags.
package com.umeng.message.common.inter;

import com.umeng.message.tag.TagManager;

public interface ITagManager {
    void add(TagManager.TCallBack callback, String... tags);

    /** The outcome of a tag operation. */
    class Result {
        public final String status;
        public final String msg;

        public Result(String status, String msg) {
            this.status = status;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + ", msg=" + msg + "}";
        }
    }
}
