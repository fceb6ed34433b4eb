// Stand-in for the Hyphenate IM SDK's EMMessage: one message of a conversation.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final EMMessageBody body;
    private final String to;
    private String from;
    private ChatType chatType = ChatType.Chat;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private EMCallBack statusCallback;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        // The sender stays null until sendMessage sets it, where the SDK fills in the logged-in
        // user when the message is created.
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    /** A copy as the recipient's side keeps it. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(body, to);
        copy.from = from;
        copy.chatType = chatType;
        copy.msgTime = msgTime;
        copy.unread = true;
        return copy;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Told whether sending succeeded. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack statusCallback() {
        return statusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
