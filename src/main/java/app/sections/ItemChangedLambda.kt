/*
 * Passes a section array on to the owning adapter's onSeeAllTablePressed callback.
 */
package app.sections

import app.viewmodel.SectionArray

class ItemChangedLambda(val owner: SectionAdapter) : Function1<SectionArray, Unit> {

    override fun invoke(sectionArray: SectionArray) {
        val adapter = owner
        adapter.onSeeAllTablePressed.invoke(sectionArray)
    }
}
