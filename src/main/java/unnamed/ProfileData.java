/*
 * Holds a profile record as six final public fields that the constructor sets once, in parameter
 * order, storing each argument as given with no checks, so readers must allow for null values.
 */
package unnamed;

import android.net.Uri;

/**
 * The signed-in Facebook user's profile, as the Me request returns it.
 */
public final class ProfileData {
    public static final String TAG = "ProfileData";

    public final String id;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String name;
    public final Uri linkUri;

    public ProfileData(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
    }
}
