package app.content

/** Built by app/di/EmptyServiceFactory; no file calls a member. */
class ContentViewModel
