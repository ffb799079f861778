// Stand-in for firebase-components' ComponentContainer (Firebase is not served here): what a component factory reads its dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Qualified<T> anInterface);
}
