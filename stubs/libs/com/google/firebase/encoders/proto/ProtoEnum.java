// Stand-in for firebase-encoders-proto's ProtoEnum (Firebase is not served here): an enum written to a proto as its number.
package com.google.firebase.encoders.proto;

public interface ProtoEnum {
    int getNumber();
}
