/*
 * Gson response body: one nullable string read from the JSON key result.
 */
package app.reporter

import com.google.gson.annotations.SerializedName

class MobileReportResponse(@SerializedName("result") val result: String?)
