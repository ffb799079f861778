// The short names under which the code uses Gson's @SerializedName.
package ka

typealias b_2 = com.google.gson.annotations.SerializedName
typealias JsonFieldName = com.google.gson.annotations.SerializedName
