// The names under which MainActivity uses its presenter and its own view contract.
package mainflow

typealias ProfileService = app.navigation2.UserSettingsUseCase
typealias MainView = app.navigation.NavigationView
