/*
 * The dialog reads only the "hint" and "text" keys of getCommentInput's map, and the map or either
 * key may be null.
 */
package com.dallevo.wiiwork.widget;

import java.util.Map;

/**
 * A screen with a comment box that opens CommentDialogFragment: the dialog reads the box's "hint"
 * and "text", gives the draft back when it closes and hands over the text to send.
 */
public interface CommentInputView {

    Map<String, String> getCommentInput();

    void setCommentText(String text);

    void sendComment(String text);
}
