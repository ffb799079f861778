package app.databinding

/** The moving-blocks exercise's binding (layout fragment_moving_blocks). */
typealias MovingBlocksBinding = com.solvedor.android.databinding.FragmentMovingBlocksBinding
