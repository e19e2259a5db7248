// Stand-in for the Kotlin standard library's EmptyCoroutineContext (R8-renamed); Kotlin, since callers use it as an object.
package C5

object EmptyCoroutineContext : CoroutineContext
