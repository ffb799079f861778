/*
 * Lists payload kinds, each with a fixed protobuf number from 0 to 3 that getNumber returns for
 * encoding.
 */
package messaging;

public enum PayloadType implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    private final int number_;

    PayloadType(int number) {
        this.number_ = number;
    }

    @Override
    public final int getNumber() {
        return this.number_;
    }
}
