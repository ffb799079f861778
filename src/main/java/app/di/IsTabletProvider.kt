package app.di

import com.solvedor.android.R

/**
 * The value comes from the boolean resource, so it follows configuration qualifiers.
 */
val IsTabletProvider = { scope: kd.e, _: hd.a_2 ->
    p8.b_2.a(scope).resources.getBoolean(R.bool.is_tablet)
}
