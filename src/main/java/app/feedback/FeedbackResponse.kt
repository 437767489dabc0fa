/*
 * Gson model for a response whose message field stays null when absent.
 */
package app.feedback

import com.google.gson.annotations.SerializedName

class FeedbackResponse(@SerializedName("message") val message: String?)
