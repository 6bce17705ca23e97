/*
 * Value type for a user id whose equality and hash depend only on uid. A null uid is allowed.
 */
package unnamed;

public final class UserId {
    /**
     * ANONYMOUS has a null uid, so it equals any other UserId built with null.
     */
    public static final UserId ANONYMOUS = new UserId(null);

    public final String uid;

    public UserId(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserId userId = (UserId) o;

        return uid != null ? uid.equals(userId.uid) : userId.uid == null;
    }

    @Override
    public int hashCode() {
        // A null uid hashes to 0, in line with equals treating two null uids as equal.
        return uid != null ? uid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "User(uid:" + uid + ")";
    }


}
