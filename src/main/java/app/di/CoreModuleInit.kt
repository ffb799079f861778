/*
 * Registers shared singletons for the interceptors, the HTTP client, Gson, Retrofit and twelve API
 * interfaces. Each entry binds one type to the named definition. That definition runs the first
 * time the type is requested, and the result is reused for every later request. Because instances
 * are built on demand, the order of entries does not decide construction order. Resolution only
 * needs each requested type to be bound in the started container.
 */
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
import com.google.gson.Gson
import retrofit2.Retrofit

val CoreModuleInit = module {
    single<HeaderInterceptor>(definition = HeadersInterceptorProvider)
    single<ErrorCodeInterceptor>(definition = ErrorInterceptorProvider)
    single<HttpLoggingInterceptor>(definition = LoggingInterceptorProvider)
    single<OkHttpClient>(definition = HttpClientProvider)
    // Bound only to the exact type given, so consumers must request Gson itself, not a
    // supertype.
    single<Gson>(definition = GsonProvider)
    single<Retrofit>(definition = RetrofitProvider)
    single<LanguagesApi>(definition = ApiOneProvider)
    single<LessonsApi>(definition = ApiTwoProvider)
    single<AuthApi>(definition = ApiThreeProvider)
    single<UsersApi>(definition = ServiceLookup)
    // These four API types take their definitions from an `instance` property of the named holder,
    // not from a top-level value.
    single<ExerciseApi>(definition = DeckProvider.instance)
    single<FlashcardApi>(definition = EntityProvider.instance)
    single<FeedbackApi>(definition = RecordProvider.instance)
    single<BadgesApi>(definition = ItemProvider.instance)
    single<DeviceTokensApi>(definition = DeviceTokensApiProvider)
    single<MotivationsApi>(definition = MotivationsApiProvider)
    single<LearnerDataApi>(definition = LearnerDataApiProvider)
    single<UploadApi>(definition = ApiServiceProvider)
}
