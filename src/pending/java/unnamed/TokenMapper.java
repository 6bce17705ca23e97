package unnamed;

import com.google.firebase.iid.InstanceIdResult;

/** The push token out of Firebase's instance id answer. */
public final class TokenMapper extends Lambda implements Function1<InstanceIdResult, String> {
    public static final TokenMapper instance = new TokenMapper();

    public TokenMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return ((InstanceIdResult) result).getToken();
    }
}
