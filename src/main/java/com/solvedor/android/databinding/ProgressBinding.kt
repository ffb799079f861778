package com.solvedor.android.databinding

/** The error state include (view_error_data), bound by ProgressBinding.bind. */
typealias ProgressBinding = app.databinding.ProgressBinding
