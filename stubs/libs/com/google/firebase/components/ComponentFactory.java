// Stand-in for firebase-components' ComponentFactory (Firebase is not served here): builds a component's instance from its container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
