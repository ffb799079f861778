package app.di

import app.badges.EmojiFormatter

/**
 * Each invocation constructs a new EmojiFormatter without consulting the scope.
 */
val DefaultStoreProvider = { _: kd.e, _: hd.a_2 ->
    EmojiFormatter()
}
