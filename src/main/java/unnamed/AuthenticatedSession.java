/*
 * Immutable user id and token pair, checked at construction: the id must be 1 to 19 decimal digits
 * with no leading zero, and the token must be non-empty. matches compares both exactly.
 */
package unnamed;

public final class AuthenticatedSession {
    public final String userId;
    public final String token;

    public AuthenticatedSession(final String userId, final String token) {
        if (
            userId == null ||
            !userId.matches("[1-9][0-9]{0,18}") ||
            token == null ||
            token.isEmpty()
        ) {
            throw new IllegalArgumentException("authenticated message session required");
        }
        this.userId = userId;
        this.token = token;
    }
    public boolean matches(final  String metadataName,final  String optionsRaw) {
        return (
            userId.equals(metadataName) &&
            token.equals(optionsRaw)
        );
    }

}
