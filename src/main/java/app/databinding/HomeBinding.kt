package app.databinding

/** The home screen's binding, built by HomeBindingInflater as FragmentHomeBinding. */
typealias HomeBinding = app.databinding.FragmentHomeBinding
