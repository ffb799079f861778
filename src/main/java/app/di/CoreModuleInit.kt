package app.di

import app.network.api.AuthApi
import app.network.api.BadgesApi
import app.network.api.DeviceTokensApi
import app.network.api.ExerciseApi
import app.network.api.FeedbackApi
import app.network.api.FlashcardApi
import app.network.api.LanguagesApi
import app.network.api.LearnerDataApi
import app.network.api.LessonsApi
import app.network.api.MotivationsApi
import app.network.api.UploadApi
import app.network.api.UsersApi
import network.ErrorCodeInterceptor
import network.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

/**
 * Every entry is a Koin single: one shared instance per container, created lazily on first
 * request. Declaration order therefore does not limit which entries may depend on which.
 */
val CoreModuleInit = module {
    single<HeaderInterceptor>(definition = HeaderInterceptorProvider)
    single<ErrorCodeInterceptor>(definition = ErrorCodeInterceptorProvider)
    single<HttpLoggingInterceptor>(definition = LoggingInterceptorProvider)
    single<OkHttpClient>(definition = OkHttpClientProvider)
    // Bound only to the exact type given, so consumers must request ja.m_2 itself, not a
    // supertype.
    single<ja.m_2>(definition = JsonParserProvider)
    single<nd.f1_2>(definition = RetrofitProvider)
    single<LanguagesApi>(definition = LanguagesApiProvider)
    single<LessonsApi>(definition = LessonsApiProvider)
    single<AuthApi>(definition = AuthApiProvider)
    single<UsersApi>(definition = UsersApiProvider)
    single<ExerciseApi>(definition = ExerciseApiProvider)
    single<FlashcardApi>(definition = FlashcardApiProvider)
    single<FeedbackApi>(definition = FeedbackApiProvider)
    single<BadgesApi>(definition = BadgesApiProvider)
    single<DeviceTokensApi>(definition = DeviceTokensApiProvider)
    single<MotivationsApi>(definition = MotivationsApiProvider)
    single<LearnerDataApi>(definition = LearnerDataApiProvider)
    single<UploadApi>(definition = UploadApiProvider)
}
