// Facade: java.util.LinkedHashMap (capacity, load factor, access order) under the name the compiled code
// gives it.
package cache

typealias LinkedCache = java.util.LinkedHashMap<Any?, Any?>
