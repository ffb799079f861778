/*
 * Lists client platforms with protobuf numbers 0 to 3, exposed through getNumber, with UNKNOWN_OS
 * as 0.
 */
package messaging;

public enum PlatformType implements com.google.firebase.encoders.proto.ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    private final int number_;

    PlatformType(int number) {
        this.number_ = number;
    }

    @Override
    public final int getNumber() {
        return this.number_;
    }
}
