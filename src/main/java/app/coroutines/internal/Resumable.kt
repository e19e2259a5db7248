/*
 * Declares a marker interface with one type parameter and no members.
 */
package app.coroutines.internal

interface Resumable<Q>
