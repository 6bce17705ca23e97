package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

/*
 * Stand-in for the Facebook SDK's codeless parameter matcher: the parameters of a mapped event,
 * each with its own value, or with the clicked view's text where it has none.
 */
public final class ParameterBuilder {
    private ParameterBuilder() {
    }

    public static Bundle buildParameters(EventMapping mapping, View rootView, View hostView) {
        Bundle parameters = new Bundle();
        for (Map.Entry<String, String> parameter : mapping.parameters.entrySet()) {
            String value = parameter.getValue();
            if (value == null || value.isEmpty()) {
                value = hostView instanceof TextView ? ((TextView) hostView).getText().toString() : "";
            }
            parameters.putString(parameter.getKey(), value);
        }
        return parameters;
    }
}
