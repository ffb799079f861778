/*
 * Bundles chapters under one group name and position, with a mutable expanded flag that starts
 * false.
 */
package com.solvedor.android.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChapterGroup(
    val groupName: String,
    val chapters: List<Chapter>,
    val groupPosition: Int,
    var isExpanded: Boolean = false
) : Serializable
