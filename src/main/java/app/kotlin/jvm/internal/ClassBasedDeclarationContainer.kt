package app.kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by one JVM class.
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    /**
     * Returns the [Class] instance corresponding to the container.
     */
    fun getContainerClass(): Class<*>
}
