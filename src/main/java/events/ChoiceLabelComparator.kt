// The Facebook SDK's app event under the name DeprecatedEventsManager filters; its event is the event's name.
package events

import com.facebook.appevents.AppEvent

typealias ChoiceLabelComparator = AppEvent

val ChoiceLabelComparator.event: String
    get() = name
