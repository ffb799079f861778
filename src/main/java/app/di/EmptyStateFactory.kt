/*
 * Yields an EmptyState constructed with 0 whenever the container runs this definition.
 */
package app.di

import org.koin.core.definition.Definition
import subscription.EmptyState

val EmptyStateFactory: Definition<EmptyState> = {
    EmptyState(0)
}
