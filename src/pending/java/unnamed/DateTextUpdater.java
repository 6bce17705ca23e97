package unnamed;
import kotlin.Unit;

import android.widget.TextView;

import java.util.List;
import java.util.Objects;

public final class DateTextUpdater extends Lambda implements Function1<List<? extends Object>, Unit> {
    public final xu6 fragment;
    public final f64 formatterRef;

    @Override
    public Unit invoke(List<? extends Object> payloads) {
        f64 formatterRef = this.formatterRef;
        // The formatter is re-localized on every call with the current item's locale and format
        // string. It is stored back into formatterRef, so the next call starts from this one.
        formatterRef.a = TaxiUtils.localizeDate((ci4) formatterRef.a, fragment.a_16.getString(com.vtaxi.app.R.string.chat_date_format), ((MessageState.DateItem) fragment.y()).locale);
        TextView dateView = (TextView) fragment.x().findViewById(com.vtaxi.app.R.id.dateText);
        og4 date = ((MessageState.DateItem) fragment.y()).date;
        ci4 formatter = (ci4) this.formatterRef.a;
        // A null date throws here, before the text view is touched.
        Objects.requireNonNull(date);
        cc2.g2(formatter, "formatter");
        dateView.setText(formatter.a(date));
        return Unit.INSTANCE;
    }

    public DateTextUpdater(xu6 fragment, f64 formatterRef) {
        super(1);
        this.fragment = fragment;
        this.formatterRef = formatterRef;
    }
}
