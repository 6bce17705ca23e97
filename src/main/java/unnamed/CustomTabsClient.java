package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

/**
 * A bound Custom Tabs service as CustomTabsConnection hands it on: the browser's service, the
 * component it was bound under and the application context. (androidx.browser's own client cannot
 * be made outside its package.)
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;
    public final Context context;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName, Context context) {
        this.service = service;
        this.componentName = componentName;
        this.context = context;
    }
}
