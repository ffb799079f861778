package app.api

/** Retrofit service that app/di creates; no file calls an endpoint of it. */
interface CardApi
