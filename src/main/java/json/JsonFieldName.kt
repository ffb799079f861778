// The name under which the code uses Gson's @SerializedName.
package json

typealias JsonFieldName = com.google.gson.annotations.SerializedName
