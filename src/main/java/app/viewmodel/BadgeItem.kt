package app.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * A badge as the badge lists and details show it, built by Badge.toBadgeViewModel.
 */
@Parcelize
data class BadgeItem(
    val id: UUID,
    val groupId: UUID?,
    val groupName: String?,
    val newImageUri: String?,
    val imageUriFemale: String?,
    val title: String?,
    val description: String?,
    val inLangTitle: String?,
    val inLangDescription: String?,
    var earned: Boolean,
    val order: Int,
    val groupOrder: Int,
) : Parcelable
