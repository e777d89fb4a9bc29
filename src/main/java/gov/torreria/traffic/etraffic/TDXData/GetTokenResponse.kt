package gov.torreria.traffic.etraffic.TDXData

/**
 * TDX OAuth client-credentials answer; access_token is null when no token was given.
 */
data class GetTokenResponse(
    val access_token: String?,
    val token_type: String?
)
