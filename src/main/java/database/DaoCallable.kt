package database

// The Room query callable that reads and stores a guest's tables, under the name the code uses.
typealias DaoCallable = app.data.local.QueryTask
