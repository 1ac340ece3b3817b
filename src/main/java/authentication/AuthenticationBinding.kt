package authentication

/** Another name of [felis.authentication.FelisAuthenticationBinding], as its sign-in listener casts it. */
typealias AuthenticationBinding = felis.authentication.FelisAuthenticationBinding
