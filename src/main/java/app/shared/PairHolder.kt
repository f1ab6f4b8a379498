/*
 * Two mutable, untyped slots, exposed to Java as plain fields through JvmField.
 */
package app.shared

class PairHolder(@JvmField var first: Any?, @JvmField var second: Any?)
