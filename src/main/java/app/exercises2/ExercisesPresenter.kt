package app.exercises2

// ExercisesActivity's presenter is ExercisesViewModel.
typealias ExercisesPresenter = ExercisesViewModel
