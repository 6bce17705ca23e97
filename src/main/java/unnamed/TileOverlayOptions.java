/*
 * Parcelable settings for a map tile overlay: the provider's binder, visibility, z-index, fade-in
 * and transparency. writeToParcel writes them as fields 2 to 6 inside one object header, and
 * CREATOR reads them back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Options of a tile overlay (parcel fields 2-6), as StreamInfoCreator reads them. */
public final class TileOverlayOptions extends AbstractOptions {
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new StreamInfoCreator();

    public IBinder tileProviderBinder;
    /** The provider behind tileProviderBinder, kept on the app's side (not parcelled). */
    public transient com.google.android.gms.maps.model.TileProvider tileProvider;
    public boolean visible = true;
    public float zIndex;
    public boolean fadeIn = true;
    public float transparency;

    /**
     * Leaves the defaults: no binder, visible and fadeIn true, and zIndex and transparency 0.
     */
    public TileOverlayOptions() {
    }

    public TileOverlayOptions(IBinder tileProviderBinder, boolean visible, float zIndex, boolean fadeIn, float transparency) {
        this.tileProviderBinder = tileProviderBinder;
        this.visible = visible;
        this.zIndex = zIndex;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position must be handed to finishObjectHeader once all five fields are
        // written.
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        // The field numbers follow the constructor's order: binder 2, visible 3, zIndex 4, fadeIn
        // 5, transparency 6. The tileProvider field is not written.
        ParcelReader.writeBinder(parcel, 2, tileProviderBinder, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 3, visible);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeFloat(parcel, 4, zIndex);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 5, fadeIn);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeFloat(parcel, 6, transparency);
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
