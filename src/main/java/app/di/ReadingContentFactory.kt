package app.di

import reading.ui.ReadingContentPresenter

/**
 * A reading item's presenter needs nothing from the scope.
 */
val ReadingContentFactory = { _: kd.e, _: hd.a_2 ->
    ReadingContentPresenter()
}
