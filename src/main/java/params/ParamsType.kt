package params

import app.requests.SignatureRequest

/** Which parameters a request to the game's servers carries: [SIGNATURE], the signature alone (`s` and `t`). */
enum class ParamsType : SignatureRequest {
    SIGNATURE
}
