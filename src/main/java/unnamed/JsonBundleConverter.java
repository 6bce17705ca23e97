/*
 * Converts a JSONObject into an Android Bundle. toBundle walks every key, skips nulls, recurses
 * into nested objects as child Bundles and hands every other value to the ValueSetter registered
 * in HANDLERS for its exact runtime class. A value whose class has no handler, a String[] value,
 * or a JSONArray holding a non-string ends the conversion with IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBundleConverter {

  /**
   * Handlers are looked up by exact class with get, so a subclass of a registered type finds no
   * handler.
   */
  public static final Map<Class<?>, ValueSetter> HANDLERS = new HashMap<>();

  static {
    HANDLERS.put(Boolean.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        bundle.putBoolean(key, (Boolean) value);
      }
    });
    HANDLERS.put(Integer.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        bundle.putInt(key, (Integer) value);
      }
    });
    HANDLERS.put(Long.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        bundle.putLong(key, (Long) value);
      }
    });
    HANDLERS.put(Double.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        bundle.putDouble(key, (Double) value);
      }
    });
    HANDLERS.put(String.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        bundle.putString(key, (String) value);
      }
    });
    HANDLERS.put(String[].class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        // types that JSONObject doesn't support
        throw new IllegalArgumentException("Unexpected type from JSON");
      }
    });
    // Arrays become string lists only: ["a", "b"] becomes an ArrayList of "a" and "b", an empty
    // array becomes an empty list, and [1] throws.
    HANDLERS.put(JSONArray.class, new ValueSetter() {
      @Override
      public void put(Bundle bundle, String key, Object value) throws JSONException {
        JSONArray array = (JSONArray) value;
        ArrayList<String> arrayList = new ArrayList<>();
        if (array.length() == 0) {
          bundle.putStringArrayList(key, arrayList);
        } else {
          for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof String) {
              arrayList.add((String) item);
            } else {
              throw new IllegalArgumentException("Unexpected type in an array: " + item.getClass());
            }
          }
          bundle.putStringArrayList(key, arrayList);
        }
      }
    });
  }

  public static Bundle toBundle(JSONObject json) throws JSONException {
    Bundle bundle = new Bundle();
    Iterator<String> iter = json.keys();
    while (iter.hasNext()) {
      String key = iter.next();
      Object value = json.get(key);
      // JSONObject.NULL is the library's marker for a JSON null; both it and a plain null leave
      // the key out of the Bundle.
      if (value == null || value == JSONObject.NULL) {
        // null values are skipped
      } else if (value instanceof JSONObject) {
        // Example: {"n": 1, "o": {"f": true}} yields an int under "n" and a child Bundle under "o"
        // holding the boolean "f".
        bundle.putBundle(key, toBundle((JSONObject) value));
      } else {
        ValueSetter setter = HANDLERS.get(value.getClass());
        if (setter != null) {
          setter.put(bundle, key, value);
        } else {
          // The exception escapes mid-loop, so the partly filled Bundle is discarded and not
          // returned.
          throw new IllegalArgumentException("Unsupported type: " + value.getClass());
        }
      }
    }
    return bundle;
  }

  public interface ValueSetter {
    void put(Bundle bundle, String key, Object value) throws JSONException;
  }
}
