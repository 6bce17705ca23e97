/*
 * JSON body carrying one refresh token under the name refresh_token.
 */
package unnamed;

public final class TokenRequest
{
	@JsonName("refresh_token")
	private final String refreshToken;

	public TokenRequest(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}
}
