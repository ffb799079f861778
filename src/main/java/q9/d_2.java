// firebase-encoders-proto's ProtoEnum under the short name the messaging enums implement.
package q9;

public interface d_2 extends com.google.firebase.encoders.proto.ProtoEnum {
}
