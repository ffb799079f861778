package app.exercise.ui

/** How GroupedChoiceAdapter shows its choices: text rows, or image cards. */
enum class ChoiceType {
    TEXT,
    IMAGE
}
