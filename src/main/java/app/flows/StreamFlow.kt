package app.flows

import java.util.stream.Stream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.stream.consumeAsFlow

/** A flow over the stream's elements; it can be collected only once. */
class StreamFlow<T>(stream: Stream<T>) : Flow<T> by stream.consumeAsFlow()
