/*
 * Wraps one MessageData in a final field. Loading the class also creates a MessageHolder.
 */
package messaging;

public final class MessageWrapper {
    public static final int DEFAULT_FLAGS = 0;
    public final MessageData message;

    static {
        new MessageHolder();
    }

    public MessageWrapper(MessageData message) {
        this.message = message;
    }
}
