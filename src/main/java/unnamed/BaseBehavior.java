package unnamed;

import com.google.gson.JsonElement;

/** A JSON tree element of the app's own (EmptyBehavior is its empty document). */
public abstract class BaseBehavior extends JsonElement {
    @Override
    public JsonElement deepCopy() {
        return this;
    }
}
