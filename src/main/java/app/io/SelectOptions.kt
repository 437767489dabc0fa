package app.io

import okio.Options

/** Options to select from, with the value each option stands for. */
class SelectOptions<T>(val values: List<T>, val options: Options)
