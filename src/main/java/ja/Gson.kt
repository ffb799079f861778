// The short names under which the code uses Gson.
package ja

typealias m_2 = com.google.gson.Gson
typealias Gson = com.google.gson.Gson
typealias n_2 = com.google.gson.GsonBuilder
typealias g_2 = com.google.gson.FieldNamingPolicy
