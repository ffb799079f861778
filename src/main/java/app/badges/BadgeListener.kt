package app.badges

import com.solvedor.android.data.model.Badge

/**
 * The screen in front, told when BadgeManager finds a badge newly reached.
 */
interface BadgeListener {
    fun displayBadge(badge: Badge)
}

/** BadgeManager, under the name of the role it plays for the screens. */
typealias BadgesRepository = BadgeManager
