package app.problem

// The problem sheet's presenter is ProblemService.
typealias ProblemPresenter = ProblemService
