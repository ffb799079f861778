package com.solvedor.android.data.viewmodel

// The exercise chapter view model lives in app.viewmodel.
typealias ExerciseChapterViewModel = app.viewmodel.ExerciseChapterViewModel
