package definitions

/** The module that the copy of Koin's container in app/injection loads definitions from. */
typealias ModuleDefinition = org.koin.core.module.Module
