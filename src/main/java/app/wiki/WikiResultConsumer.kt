/*
 * Success handler that casts the owner's view to WikiFragment and, if present, shows the loaded
 * data.
 */
package app.wiki

import app.viewmodel.WikiData
import io.reactivex.rxjava3.functions.Consumer

class WikiResultConsumer(private val owner: WikiViewModel): Consumer<WikiData> {
    override fun accept(dataWiki: WikiData) {
        val view = owner.view as WikiFragment?

        view?.showWikiData(dataWiki)
    }
}
