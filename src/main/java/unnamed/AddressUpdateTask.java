/*
 * Replaces the owning channel's address list and decides whether its current connection can
 * survive the change. The new list is copied into an unmodifiable list and stored in both the
 * channel's address set and its address groups, then the set's position is reset. If the channel
 * is READY or CONNECTING, the old current address is searched for in the new groups. When it is
 * found, the position points at it; otherwise the transport in use is dropped. Any dropped
 * transport is shut down last with an UNAVAILABLE status.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressUpdateTask implements Runnable {
    public final ManagedChannel owner;
    public final List newAddresses;
    
    public AddressUpdateTask(ManagedChannel this$0, List list) { super();
        this.owner = this$0;
        this.newAddresses = list;
    }
    
    @java.lang.Override 
    public void run() {
        ManagedTransport savedTransport = null;
        
        List<SocketAddrEntry> newImmutableAddressGroups = Collections.unmodifiableList(new ArrayList(newAddresses));
        // Captured before the list is replaced below, so it names the address in use under the old
        // list.
        SocketAddress oldAddress = owner.addressSet.currentAddress();
        
        owner.addressSet.addresses = newImmutableAddressGroups;
        owner.addressSet.reset();
        owner.addressGroups = newImmutableAddressGroups;
        
        if (owner.stateInfo.state == ChannelState.READY || owner.stateInfo.state == ChannelState.CONNECTING) {
            ManagedChannel.AddressSet addrs = owner.addressSet;
            boolean addressFound = false;
            // The first match wins. If the old address sits at position 1 of group 2, the set
            // points to group 2, address 1, and the scan stops.
            for (int groupIndex = 0; groupIndex < addrs.addresses.size(); groupIndex++) {
                SocketAddrEntry group = addrs.addresses.get(groupIndex);
                int addressIndex = group.addresses.indexOf(oldAddress);
                if (addressIndex != -1) {
                    addrs.groupIndex = groupIndex;
                    addrs.addressIndex = addressIndex;
                    addressFound = true;
                    break;
                }
            }
            if (!addressFound) {
                // The old address is gone. A READY channel drops its active transport and goes
                // IDLE, while a CONNECTING one drops its pending transport and starts a new one
                // from the reset position.
                if (owner.stateInfo.state == ChannelState.READY) {
                    savedTransport = owner.activeTransport;
                    owner.activeTransport = null;
                    owner.addressSet.reset();
                    ManagedChannel.updateState(owner, ChannelState.IDLE);
                } else {
                    savedTransport = owner.pendingTransport;
                    owner.pendingTransport = null;
                    owner.addressSet.reset();
                    ManagedChannel.startNewTransport(owner);
                }
            }
        }
        
        // Shutdown comes after every channel field has been updated, so the old transport is
        // closed only once the channel no longer refers to it.
        if (savedTransport != null) {
            savedTransport.shutdown(Status3.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
        }
    }
}
