/*
 * A single renderData method carries every reply to the PK screen as an untyped Object, so an
 * implementation must switch on the int tag and cast data itself.
 */
package com.dallevo.wiiwork.mvp.contract;

/**
 * PK contests: each screen takes the replies of its requests by their tags.
 */
public interface PkContract {

    interface View {
        /**
         * 685 a page of contests, 147 the PK types, 358 a page of rewards, 258 the company's
         * rule, 999 the paths of uploaded images, 654 a form saved.
         */
        void renderData(Object data, int tag);
    }
}
