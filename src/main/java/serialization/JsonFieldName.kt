// The name under which the code uses Gson's @SerializedName.
package serialization

typealias JsonFieldName = com.google.gson.annotations.SerializedName
