// Stand-ins for small library types under the renamed package playservices: callbacks, a request, lambda groups.
package playservices

/** The stdlib's set-operation helper: the collection that `minus` looks elements up in. */
object CollectionsUtil {
    @JvmStatic
    fun <T> toCollectionFor(elements: Iterable<T>, source: Iterable<T>): Collection<T> = when {
        elements is Set<T> -> elements
        elements is Collection<T> && (source !is Collection<T> || source.size < 2) -> elements
        else -> elements.toHashSet()
    }
}

/** Supplies an object made on demand. */
interface FactorySupplier {
    fun zza_2(): Any
}

/** The media library's video frame processor factory. */
interface VideoFrameProcessor

/** Takes one object. */
interface ObjectConsumer {
    fun a_7(request: Any?)
}

/** A pending install request that is settled by finish(). */
class InstallRequest {
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}

/** Shrinker lambda groups (the Int picked the lambda); nothing reads them. */
class Transformer(id: Int)

class Mapper(id: Int)

class FlagHolder(id: Int)

class SizeAdapter(id: Int)

class TaskRunner(id: Int)

class ValueHolder(id: Int)
