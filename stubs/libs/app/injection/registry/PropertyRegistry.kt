// Stand-in for Koin's PropertyRegistry (bound to its container), used by app/injection/Koin.kt.
package app.injection.registry

import app.injection.Koin

class PropertyRegistry(val koin: Koin)
