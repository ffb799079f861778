package app.viewmodel

// ActionWrapper kinds 1 and 3 pass on a pressed exercise chapter under this name.
typealias CommentViewHolder = ExerciseChapterViewModel
