package unnamed;

// Stand-in for a measurement flag group's reader interface (the group CachedProvider holds and
// ArrivalInfoProvider reads); only what the project's copies call.
public interface CachedValue {
    boolean getInfo();
}
