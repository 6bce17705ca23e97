package unnamed;

import com.google.gson.JsonElement;

public final class JsonObjectWrapper extends JsonElement {

    public final MemberMap<String, JsonElement> members = new MemberMap<>();

    @Override
    public boolean equals(Object member) {
        return member == this ||
                member instanceof JsonObjectWrapper &&
                        ((JsonObjectWrapper) member).members.equals(members);
    }

    /**
     * Hashes only the members, matching equals, so equal objects share a hash code.
     */
    @Override
    public int hashCode() {
        return members.hashCode();
    }
}
