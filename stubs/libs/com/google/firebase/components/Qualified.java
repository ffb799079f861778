// Stand-in for firebase-components' Qualified (Firebase is not served here): a type together with its qualifier annotation, the key of a dependency.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> qualifiedClass;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedClass) {
        this.qualifier = qualifier;
        this.qualifiedClass = qualifiedClass;
    }

    public static <T> Qualified<T> qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedClass) {
        return new Qualified<>(qualifier, qualifiedClass);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Qualified)) return false;
        Qualified<?> other = (Qualified<?>) o;
        return qualifier.equals(other.qualifier) && qualifiedClass.equals(other.qualifiedClass);
    }

    @Override
    public int hashCode() {
        return 31 * qualifier.hashCode() + qualifiedClass.hashCode();
    }

    @Override
    public String toString() {
        // The qualifier is always written here, while Firebase's Qualified prints only the class
        // name for an unqualified type.
        return "@" + qualifier.getName() + " " + qualifiedClass.getName();
    }
}
