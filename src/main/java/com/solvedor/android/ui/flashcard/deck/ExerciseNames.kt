package com.solvedor.android.ui.flashcard.deck

// The deck screen's two kinds of practice exercise are plain Exercises; their type tells them apart.
typealias MultipleChoiceExercise = com.solvedor.android.data.model.Exercise
typealias ConnectItemsExercise = com.solvedor.android.data.model.Exercise
