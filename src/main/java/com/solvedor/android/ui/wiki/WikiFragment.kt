package com.solvedor.android.ui.wiki

// The wiki tab lives in app.wiki.
typealias WikiFragment = app.wiki.WikiFragment
