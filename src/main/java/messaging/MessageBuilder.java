/*
 * Collects message fields in mutable public fields, each defaulting to zero, an empty string or an
 * UNKNOWN enum constant. build copies them, in constructor order, into an immutable MessageData.
 */
package messaging;

public final class MessageBuilder {
    public long timestamp = 0L;
    public String messageId = "";
    public String collapseKey = "";
    public PayloadType payloadType = PayloadType.UNKNOWN;
    public PlatformType platform = PlatformType.UNKNOWN_OS;
    public String title = "";
    public String body = "";
    public int priority = 0;
    public String sound = "";
    public EventType eventType = EventType.UNKNOWN_EVENT;
    public String topic = "";
    public String link = "";

    public MessageBuilder() {
    }

    public final MessageData build() {
        return new MessageData(timestamp, messageId, collapseKey, payloadType, platform, title, body, priority, sound, eventType, topic, link);
    }
}
