/*
 * Binds a page-loading error row. It reads the holder's current item as a PageLoadingError and
 * shows that item's title string resource in the titleText view. It then makes the retryButton
 * view run a PageRetryClickListener for the same holder. The list argument is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class ErrorViewBinder extends LambdaBase implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder host;

    @Override
    public Object invoke(Object obj) {
        List<? extends Object> it = (List<? extends Object>) obj;

        View itemView = host.itemView;

        TextView titleText = (TextView) itemView.findViewById(com.vtaxi.app.R.id.titleText);

        ItemViewHolder itemViewHolder = host;
        Context context = itemViewHolder.context;

        Object item = itemViewHolder.getItem();
        TextView title = titleText;
        // The cast throws ClassCastException if the holder's item is not a PageLoadingError.
        int titleResId = ((PageLoadingError) item).titleResId;
        String string = context.getString(titleResId);
        title.setText(string);
       MaterialButton retryButton = (MaterialButton) this.host.itemView.findViewById(com.vtaxi.app.R.id.retryButton);
        retryButton.setOnClickListener(new PageRetryClickListener(this.host));
      return UnitValue.INSTANCE;
    }

    public ErrorViewBinder(ItemViewHolder host) {
        super(1);
        this.host = host;
    }
}
