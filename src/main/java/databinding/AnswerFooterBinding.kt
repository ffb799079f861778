package databinding

/** The answer footer include (view_answer_footer), bound by AnswersDialogBinding.bind. */
typealias AnswerFooterBinding = app.databinding.AnswersDialogBinding
