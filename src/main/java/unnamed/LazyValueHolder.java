/*
 * Holds a protobuf message and its serialized bytes in volatile fields, each set at most once
 * under double-checked locking on this object. setSourceIfAbsent installs a message only when none
 * is set yet, and getResult serializes the message on first use, or stores empty bytes when there
 * is no message. Equality compares messages when both sides have one and bytes when neither does.
 * Otherwise it first installs a default instance into the holder that lacks a message.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public class LazyValueHolder {
    public volatile ByteString result;
    public volatile MessageLite source;

    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }

    public LazyValueHolder() {
    }

    public MessageLite setSourceIfAbsent(MessageLite messageLite) {
        // The unlocked check is the fast path; the second check inside the lock stops two threads
        // from both installing a message.
        if (this.source == null) {
            synchronized (this) {
                if (this.source == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        this.source = messageLite;
                        this.result = ByteString.EMPTY;
                    } catch (InvalidProtocolBufferException e) {
                        this.source = messageLite;
                        this.result = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.source;
    }

    public ByteString getResult() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        ByteString taskState = this.result;
        if (taskState != null) {
            return taskState;
        }
        synchronized (this) {
            ByteString taskState2 = this.result;
            if (taskState2 != null) {
                return taskState2;
            }
            // With no message the bytes become empty, and later calls return that cached value
            // without serializing again.
            if (this.source == null) {
                this.result = ByteString.EMPTY;
            } else {
                this.result = this.source.toByteString();
            }
            return this.result;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyValueHolder)) {
            return false;
        }
        LazyValueHolder lazyValueHolder = (LazyValueHolder) obj;
        MessageLiteOrBuilder ownSource = this.source;
        MessageLiteOrBuilder otherSource = lazyValueHolder.source;
        if (ownSource == null && otherSource == null) {
            return getResult().equals(lazyValueHolder.getResult());
        }
        if (ownSource != null && otherSource != null) {
            return ownSource.equals(otherSource);
        }
        if (ownSource != null) {
            // Only this side has a message. The other holder is given this message's default
            // instance if it still has none, and its message is compared to ours, so a non-default
            // message never equals a holder that had no message.
            return ownSource.equals(lazyValueHolder.setSourceIfAbsent(ownSource.getDefaultInstanceForType()));
        }
        return setSourceIfAbsent(otherSource.getDefaultInstanceForType()).equals(otherSource);
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal holders consistent whether they compare by message or by
        // bytes, at the cost of putting every holder in the same hash bucket.
        return 1;
    }
}
