/*
 * Stand-in for a tile overlay of the maps module (see StandInMapsModule): keeps its options and
 * asks the app's tile provider binder for tiles, as the module's renderer would.
 */
package standin.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

import unnamed.TileOverlayOptions;
import unnamed.TileOverlayRemote;

public final class StandInTileOverlay extends Binder implements TileOverlayRemote {
    public final StandInGoogleMap map;
    public final TileOverlayOptions options;

    StandInTileOverlay(StandInGoogleMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The tile at (x, y, zoom) through the provider binder (transaction 1), or null for none. */
    public Tile tile(int x, int y, int zoom) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            options.tileProviderBinder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() == 0 ? null : Tile.CREATOR.createFromParcel(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public boolean remoteEquals(TileOverlayRemote other) {
        return other == this;
    }

    @Override
    public int remoteHashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public void remove() {
        map.tileOverlays.remove(this);
    }
}
