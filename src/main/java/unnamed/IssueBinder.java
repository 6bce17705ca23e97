/*
 * Redraws a whole history row from the holder's current item each time it is invoked, ignoring the
 * payload list; titleOf maps a non-order kind's type to a string resource.
 */
package unnamed;

import com.vtaxi.app.R;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;

import ru.syrelio.ui.kit.RowView;

/**
 * Fills an issue row: its subject as the title (a ride with its order number), its creation time
 * by the formatter as the value, and a badge with the count of unread messages when there are any.
 */
public final class IssueBinder extends Lambda implements OneArgFunction<List<?>, UnitValue> {
    public final ItemViewHolder<HistoryItem> holder;
    public final DateTimeFormatter formatter;

    public IssueBinder(ItemViewHolder<HistoryItem> holder, DateTimeFormatter formatter) {
        super(1);
        this.holder = holder;
        this.formatter = formatter;
    }

    @Override
    public Object invoke(Object payloads) {
        HistoryItem item = holder.getItem();
        RowView row = (RowView) holder.itemView;
        HistoryKind kind = item.getKind();
        if (kind instanceof HistoryKind.Order) {
            row.setTitle(holder.context.getString(R.string.support_issue_ride_title, ((HistoryKind.Order) kind).getOrderId()));
        } else {
            // A non-order kind gets a fixed title chosen by its type, with no id in it.
            row.setTitle(holder.context.getString(titleOf(kind.getType())));
        }
        row.setValue(formatter.format(item.getTime()));
        if (item.getCount() > 0) {
            // A badge already on the row is reused and only its count is changed, so rebinding
            // does not build a new drawable each time.
            CountBadgeDrawable badge = row.getRightIcon() instanceof CountBadgeDrawable
                    ? (CountBadgeDrawable) row.getRightIcon() : CountBadgeDrawable.create(holder.context);
            badge.setCount(item.getCount());
            row.setRightIcon(badge);
        } else {
            // Clearing the icon stops a row that earlier showed a count from keeping its old badge
            // once the item has none.
            row.setRightIcon(null);
        }
        return UnitValue.INSTANCE;
    }

    private static int titleOf(OrderKind kind) {
        switch (kind) {
            case APPLICATION_TROUBLE:
                return R.string.support_screen_application_trouble;
            case PAYMENT_TROUBLE:
                return R.string.support_screen_payment_trouble;
            case WITHDRAW:
                return R.string.support_screen_withdraw;
            case ORDER:
                return R.string.support_screen_ride_trouble;
            // Any type that no case matches falls through to the generic other-trouble title.
            default:
                return R.string.support_screen_another_trouble;
        }
    }
}
