package app.kotlin.jvm.internal

import Q5.DeclarationContainer

/**
 * A declaration container backed by one JVM class.
 */
interface ClassBasedDeclarationContainer : DeclarationContainer {
    /**
     * Returns the [Class] instance corresponding to the container.
     */
    fun getContainerClass(): Class<*>
}
