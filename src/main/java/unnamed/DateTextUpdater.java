/*
 * Binds a chat date row: each call re-localizes a shared formatter for the item's language and the
 * chat_date_format pattern, stores it back, and shows the item's createdAt in the dateText view.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;

public final class DateTextUpdater extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder fragment;
    /**
     * Slot shared across calls; the previous formatter is passed to localizeDate and replaced by
     * its result.
     */
    public final Ref.ObjectRef formatterRef;

    @Override
    public Object invoke(Object payloads) {
        Ref.ObjectRef formatterRef = this.formatterRef;
        // The holder's item must be a DateItem, or the cast throws.
        formatterRef.element = TaxiUtils.localizeDate((DatePattern) formatterRef.element, fragment.context.getString(com.vtaxi.app.R.string.chat_date_format), ((MessageState.DateItem) fragment.getItem()).language);
        TextView dateView = (TextView) fragment.getView().findViewById(com.vtaxi.app.R.id.dateText);
        LocalDate date = ((MessageState.DateItem) fragment.getItem()).createdAt;
        DatePattern formatter = (DatePattern) this.formatterRef.element;
        // A null createdAt throws here, before the view text changes.
        Objects.requireNonNull(date);
        Intrinsics.checkNotNullExpressionValue(formatter, "formatter");
        dateView.setText(formatter.format(date));
        return UnitValue.INSTANCE;
    }

    public DateTextUpdater(ItemViewHolder fragment, Ref.ObjectRef formatterRef) {
        super(1);
        this.fragment = fragment;
        this.formatterRef = formatterRef;
    }
}
