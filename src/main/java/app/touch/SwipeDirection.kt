package app.touch

/**
 * Which horizontal swipes a pager page lets through: all, none, or only toward the left or the
 * right.
 */
enum class SwipeDirection {
    ALL,
    NONE,
    LEFT,
    RIGHT
}
