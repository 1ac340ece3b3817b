// Facade: androidx.sqlite's SQLiteConnection (2.5) under the name app/support/ValueConverter's merged
// database lambdas (kinds 3 to 5) give it.
package app.db

typealias DbConnection = androidx.sqlite.SQLiteConnection
