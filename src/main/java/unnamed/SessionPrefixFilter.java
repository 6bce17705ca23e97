package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Set;

/**
 * Accepts file names whose first 35 characters are in validKeys; names shorter than 35 characters
 * are rejected.
 */
public class SessionPrefixFilter implements FilenameFilter {

    public final Set validKeys;

    public SessionPrefixFilter(SessionIdentifierSource sessionIdentifiers, Set validKeys) {
        this.validKeys = validKeys;
    }

    @Override
    public boolean accept(File dir, String name) {
        if (name.length() < 35) {
            return false;
        }
        // For example, a 40-character name is accepted when its 35-character prefix is one of the
        // keys.
        return validKeys.contains(name.substring(0, 35));
    }

}
