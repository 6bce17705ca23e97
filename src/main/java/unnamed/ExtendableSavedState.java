/*
 * Carries a map of named Bundles through a Parcel alongside a view's superclass saved state.
 * writeToParcel writes the super state, then the entry count, the key array and the Bundle array.
 * The private constructor, reached through CREATOR, reads them back in the same order and rebuilds
 * the map by position.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
          return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
          return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };

  public final SimpleArrayMap<String, Bundle> states;

  private ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);

    // The count is read first so that both arrays can be sized before readStringArray and
    // readTypedArray fill them, and these reads must mirror the write order exactly.
    int capacity = source.readInt();
    String[] keys = new String[capacity];
    source.readStringArray(keys);
    Bundle[] values = new Bundle[capacity];
    source.readTypedArray(values, Bundle.CREATOR);

    states = new SimpleArrayMap<>(capacity);
    for (int i = 0; i < capacity; i++) {
      states.put(keys[i], values[i]);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = TextUtils2.newBuilder("ExtendableSavedState{");
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append(" states=");
    sb.append(this.states);
    sb.append("}");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(getSuperState(), flags);
    int size = states.size();
    out.writeInt(size);
    String[] keys = new String[size];
    Bundle[] values = new Bundle[size];
    // Each key and its value are copied at the same index, so entry i keeps its pairing after the
    // arrays are read back.
    for (int i = 0; i < size; i++) {
      keys[i]   = states.keyAt(i);
      values[i] = states.valueAt(i);
    }
    out.writeStringArray(keys);
    out.writeTypedArray(values, 0);
  }
}
