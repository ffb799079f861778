// Stand-in for the image picker's internal result channel, used by exercise/view/CallbackLambda.kt.
package events

/** Takes the events the picker's screen reacts to. */
fun interface EventSink {
    fun send(event: Any)
}
