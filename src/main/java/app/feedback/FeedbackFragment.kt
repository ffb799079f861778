package app.feedback

// The feedback form is shown as a bottom sheet.
typealias FeedbackFragment = FeedbackBottomSheetDialog
