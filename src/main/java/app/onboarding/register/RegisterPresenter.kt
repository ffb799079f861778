package app.onboarding.register

import app.badges.LanguageManager
import app.badges.UserManager
import app.network.api.LearnerDataApi
import app.network.api.UsersApi
import ui.base.BasePresenter

/** Register user presenter. */
public class RegisterPresenter(
  val usersService: UsersApi,
  val userManager: UserManager,
  val languageManager: LanguageManager,
  val onboardingService: LearnerDataApi
) : BasePresenter()
