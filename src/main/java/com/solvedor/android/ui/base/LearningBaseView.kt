package com.solvedor.android.ui.base

// The lesson and exercise host interface lives in ui.base.
typealias LearningBaseView = ui.base.LearningBaseView
