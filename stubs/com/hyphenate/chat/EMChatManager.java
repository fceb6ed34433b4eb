// Stand-in for the Hyphenate IM SDK's EMChatManager: conversations kept in this process, per user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every account that logs in on this device has its own conversations here. Sending stores the
 * message in the sender's conversation; a one-to-one message is also queued for the recipient and
 * the listeners are told it was delivered. The recipient gets it, unread, in the conversation with
 * the sender at the recipient's next login here (onMessageReceived). Group messages stay with the
 * sender: the stand-in knows no group members. Nothing is kept after the process ends.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    /** Messages sent to a user that reach the user's conversations at the user's next login. */
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Nothing to load: the conversations are already in memory. */
    public void loadAllConversations() {
    }

    /** The logged-in user's conversations by id (empty when nobody is logged in). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null || !store.containsKey(user)) {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(store.get(user));
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** The logged-in user's conversation with id; null when nobody is logged in, or it is absent and not to be made. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null) {
            return null;
        }
        return conversation(user, id, type, createIfNotExists);
    }

    private EMConversation conversation(String owner, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> conversations = store.get(owner);
        if (conversations == null) {
            if (!create) {
                return null;
            }
            conversations = new LinkedHashMap<>();
            store.put(owner, conversations);
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        EMCallBack callback = message.statusCallback();
        if (user == null) {
            if (callback != null) {
                // This fails at once, on the calling thread, where the SDK reports send errors
                // later from its own thread.
                callback.onError(EMClient.ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        message.setFrom(user);
        boolean single = message.getChatType() == EMMessage.ChatType.Chat;
        synchronized (this) {
            conversation(user, message.getTo(), typeOf(message.getChatType()), true).appendMessage(message);
            if (single) {
                List<EMMessage> inbox = pending.get(message.getTo());
                if (inbox == null) {
                    inbox = new ArrayList<>();
                    pending.put(message.getTo(), inbox);
                }
                inbox.add(message.receivedCopy());
            }
        }
        // Success is reported on the sending thread before sendMessage returns, where the SDK
        // sends in the background and calls back later from its own thread.
        if (callback != null) {
            callback.onSuccess();
        }
        if (single) {
            List<EMMessage> delivered = Collections.singletonList(message);
            // Delivery is reported at once, to every listener, on the sender's thread, where the
            // SDK reports it only after the recipient has received the message.
            for (EMMessageListener listener : listeners) {
                listener.onMessageDelivered(delivered);
            }
        }
    }

    /** At login: the messages sent to the user since arrive, unread, and the listeners receive them. */
    void deliverPending(String user) {
        List<EMMessage> arrived;
        synchronized (this) {
            arrived = pending.remove(user);
            if (arrived == null) {
                return;
            }
            for (EMMessage message : arrived) {
                conversation(user, message.getFrom(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(arrived));
        }
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }
}
