/*
 * Response model with no fields; @Keep stops the shrinker from removing or renaming it.
 */
package com.solvedor.android.network.response

import androidx.annotation.Keep

@Keep
class EmptyResponse
