// Firebase components under the names the executor providers (app/executor) use.
package app.components

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>
typealias Qualified<T> = com.google.firebase.components.Qualified<T>
