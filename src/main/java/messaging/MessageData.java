/*
 * Immutable record of a message's twelve fields, normally produced through MessageBuilder.build.
 */
package messaging;

public final class MessageData {
    public static final int EMPTY_CODE = 0;
    public final String body;
    public final String collapseKey;
    public final EventType eventType;
    public final String link;
    public final String messageId;
    public final PayloadType payloadType;
    public final PlatformType platform;
    public final int priority;
    public final String sound;
    public final String title;
    public final long timestamp;
    public final String topic;

    static {
        // Loading this class calls MessageBuilder.build, which constructs a MessageData with every
        // field at its builder default. The result is not stored.
        new MessageBuilder().build();
    }

    /**
     * Arguments are stored as given, with no null or range checks, so a null topic or link passed
     * here stays null.
     */
    public MessageData(long timestamp, String messageId, String collapseKey, PayloadType payloadType, PlatformType platform, String title, String body, int priority, String sound, EventType eventType, String topic, String link) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.payloadType = payloadType;
        this.platform = platform;
        this.title = title;
        this.body = body;
        this.priority = priority;
        this.sound = sound;
        this.eventType = eventType;
        this.topic = topic;
        this.link = link;
    }
}
