/*
 * Maps the first path segment of a shortcut to one of three view-opening callbacks.
 */
package app.navigation2

import java.util.Locale

class ShortcutRouter(
    val openLessonsView: () -> Unit,
    val openDecksView: () -> Unit,
    val openWikiView: () -> Unit
) {

    operator fun invoke(pathSegments: List<String>) {
        // An empty list throws here; case and surrounding spaces are ignored, so " Wiki " opens
        // the wiki.
        val destination: String? = pathSegments[0].lowercase(Locale.ROOT).trim()
        // Unmatched destinations do nothing.
        when (destination) {
            "lessons" -> openLessonsView()
            "decks", "flashcard-decks" -> openDecksView()
            "wiki" -> openWikiView()
        }
    }
}
