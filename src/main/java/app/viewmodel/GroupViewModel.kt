/*
 * Serializable named group with a sort order and an enabled flag.
 */
package app.viewmodel

import java.io.Serializable

data class GroupViewModel(val groupName: String,
                     val groupOrder: Int,
                     val enabled: Boolean): Serializable
