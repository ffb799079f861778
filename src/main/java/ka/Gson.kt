// The short names under which the code uses Gson's @SerializedName.
package ka

typealias JsonFieldName = com.google.gson.annotations.SerializedName
