package com.dallevo.wiiwork.widget;

import java.util.Map;

/**
 * A screen with a comment box that opens CommentDialogFragment: the dialog reads the box's "hint"
 * and "text", gives the draft back when it closes and hands over the text to send.
 * <p>
 * The screens name these getCommentInput / getInputState / getInputMap / getInputFields,
 * setCommentText / setInputText and sendComment / submitComment / onCommentSubmit; the dialog
 * calls the first of each, which by default hands over to the others.
 */
public interface CommentInputView {

    default Map<String, String> getCommentInput() {
        Map<String, String> input = getInputState();
        if (input == null) {
            input = getInputMap();
        }
        if (input == null) {
            input = getInputFields();
        }
        return input;
    }

    default Map<String, String> getInputState() {
        return null;
    }

    default Map<String, String> getInputMap() {
        return null;
    }

    default Map<String, String> getInputFields() {
        return null;
    }

    default void setCommentText(String text) {
        setInputText(text);
    }

    default void setInputText(String text) {
    }

    default void sendComment(String text) {
        submitComment(text);
    }

    default void submitComment(String text) {
        onCommentSubmit(text);
    }

    default void onCommentSubmit(String text) {
    }
}
