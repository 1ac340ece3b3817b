package http

/** The app's one HTTP client (made by the app graph, with the app's interceptors on it). */
typealias HttpClient = okhttp3.OkHttpClient
