package databinding

/** The lessons tab's binding (layout fragment_lessons). */
typealias LessonsBinding = app.databinding.FragmentLessonsBinding
