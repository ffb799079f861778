// The short names under which the code uses the Reactive Streams interfaces.
package md

typealias b_2<T> = org.reactivestreams.Subscriber<T>
typealias Subscriber<T> = org.reactivestreams.Subscriber<T>
typealias c = org.reactivestreams.Subscription
typealias Subscription = org.reactivestreams.Subscription
