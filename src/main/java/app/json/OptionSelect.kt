package app.json

import app.io.SelectOptions
import java.io.IOException
import okio.BufferedSource

/**
 * Selects the next option in this source and returns its value, or null if no option matches.
 */
@Throws(IOException::class)
fun <T> BufferedSource.select(options: SelectOptions<T>): T? {
  // Okio returns -1 and consumes nothing when no option matches.
  val index = select(options.options)
  return if (index == -1) null else options.values[index]
}
