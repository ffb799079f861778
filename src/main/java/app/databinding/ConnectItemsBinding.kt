package app.databinding

/** The connect-items exercise's binding (layout fragment_connect_items). */
typealias ConnectItemsBinding = com.solvedor.android.databinding.FragmentConnectItemsBinding
