package profile.view

import app.badges.UserManager

import app.network.api.AuthApi
import app.network.api.UsersApi

import ui.base.BasePresenter

/**
 * Holds the services and user manager that the profile listeners and consumers use for requests
 * and preference writes.
 */
class ProfileViewModel(
    val usersService: UsersApi,
    val authService: AuthApi,
    val userManager: UserManager
): BasePresenter()
