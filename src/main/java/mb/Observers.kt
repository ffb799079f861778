// The short name under which the code builds RxJava's consuming Single observer.
package mb

typealias c<T> = observers.ConsumerObserver<T>
