// Facade: Lottie's network FileExtension (ZIP, GZIP, JSON) under the name the compiled code gives it in
// app.compat.
package app.compat

typealias FileExtension = com.airbnb.lottie.network.FileExtension
