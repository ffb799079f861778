package account

/** Built by app/di/UserCheckedFactory; no file calls a member. */
class UserChecker
