// Stand-in for the Kotlin standard library's Function marker (R8-renamed); Kotlin, since its subtype declares R covariant.
package A5

interface Function<out R>
