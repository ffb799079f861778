// Stand-in for the esafirm image picker's internal one-time event wrapper, used by app/ui/actions/CallbackLambda.kt.
package app.event

/** Carries [content] for one reader: whoever reads it sets [hasBeenHandled]. */
class Event<T>(val content: T) {
    var hasBeenHandled: Boolean = false
}
