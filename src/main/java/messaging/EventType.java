/*
 * Enumerates message event kinds, each carrying the fixed protobuf number that getNumber returns
 * for encoding.
 */
package messaging;

public enum EventType implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    private final int number_;

    EventType(int number) {
        this.number_ = number;
    }

    @Override
    public final int getNumber() {
        return this.number_;
    }
}
