package app.di

import gb.b_2
import hd.a_2
import kd.e

/**
 * Reads neither scope nor parameters; each call returns a new b_2(0).
 */
val PlaceholderFactory: Function2<e, a_2, b_2>
    get() =
        {
            _,
            _,
            ->
            b_2()
        }
