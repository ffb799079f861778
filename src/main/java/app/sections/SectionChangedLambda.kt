/*
 * Passes a section on to the owning adapter's onSeeAllSimpleTablePressed callback.
 */
package app.sections

import app.viewmodel.SectionType

class SectionChangedLambda(val owner: SectionAdapter) : Function1<SectionType, Unit> {

    override fun invoke(sectionArray: SectionType) {
        val adapter = owner
        adapter.onSeeAllSimpleTablePressed.invoke(sectionArray)
    }
}
