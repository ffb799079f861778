/*
 * Mutable holder whose message field stays null until a caller assigns one.
 */
package messaging;

public final class MessageHolder {
    public MessageData message = null;

    public MessageHolder() {
    }
}
