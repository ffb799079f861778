// The short name under which app/dispatch/TaggedDispatcher.kt reads a value provider.
package providers

typealias InstanceSource = inject.ValueProvider<*>
