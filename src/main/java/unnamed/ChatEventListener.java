/*
 * Receives every kind of chat update pushed to a chat view: single messages and events,
 * whole-state, title, typing and unread-count changes, and clearing.
 */
package unnamed;

public interface ChatEventListener extends StreamSink {
    void onClear();

    void onEvent(ChatEvent event);

    void onMessage(ChatMessage message);

    void onScrolled(int position);

    void onSettings(ChatSettings settings);

    void onStateChanged(ChatState state);

    void onStatus(Status3 status);

    void onTitle(String title);

    void onTypingChanged(boolean typing);

    void onUnreadChanged(int count);
}
