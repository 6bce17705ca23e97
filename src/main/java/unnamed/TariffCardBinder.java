/*
 * Refreshes one tariff card in a list when invoked. The card's stroke shows whether the item is
 * checked, and the tariff's enum position picks both the icon and the title string. The view
 * holder supplies the item, view and context, while the owning adapter's base fragment resolves
 * the title text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.vtaxi.app.R;

import java.util.List;

public final class TariffCardBinder extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final TariffListAdapter owner;

    public final ItemViewHolder fragment;

    public TariffCardBinder(TariffListAdapter owner, ItemViewHolder fragment) {
        super(1);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        int imageRes;
        int textText;

        // Checked cards get a 2 dp stroke in the theme's colorSecondary, and unchecked cards get 1
        // dp in colorBackgroundVariant. Both values are set on every call, so a recycled card
        // never keeps a stale stroke.
        if (((TariffSelectable) this.fragment.getItem()).checked) {
            ((MaterialCardView) this.fragment.getView().findViewById(R.id.tariffButton)).setStrokeColor(
                    SpannableUtilsKt.getThemeColor(this.fragment.context, R.attr.colorSecondary));
            ((MaterialCardView) this.fragment.getView().findViewById(R.id.tariffButton)).setStrokeWidth(
                    SpannableUtilsKt.dpToPxInt(this.fragment.context, 2));
        } else {
            ((MaterialCardView) this.fragment.getView().findViewById(R.id.tariffButton)).setStrokeColor(
                    SpannableUtilsKt.getThemeColor(this.fragment.context, R.attr.colorBackgroundVariant));
            ((MaterialCardView) this.fragment.getView().findViewById(R.id.tariffButton)).setStrokeWidth(
                    SpannableUtilsKt.dpToPxInt(this.fragment.context, 1));
        }
        // Icons follow the enum's declaration order: 0 car, 1 delivery, 2 buy-and-deliver, 3
        // auto-rickshaw, 4 motorcycle. Reordering or adding constants changes this mapping, and
        // ordinals above 4 throw UnreachableStateException.
        switch (((TariffSelectable) this.fragment.getItem()).tariff.ordinal()) {

            case 0:
                imageRes = R.drawable.asset_order_type_car;
                break;
            case 1:
                imageRes = R.drawable.asset_order_type_delivery_primary;
                break;
            case 2:
                imageRes = R.drawable.asset_order_type_buy_and_delivery;
                break;
            case 3:
                imageRes = R.drawable.asset_order_type_auto_rickshaw;
                break;
            case 4:
                imageRes = R.drawable.asset_order_type_motorcycle;
                break;
            default:
                throw new UnreachableStateException();
        }
        // The title is resolved through the adapter's base fragment, not through the holder's
        // context.
        BaseFragment baseFragment = this.owner.baseFragment;
        // Must stay in step with the icon switch above, since both switches key on the same
        // ordinal.
        switch (((TariffSelectable) this.fragment.getItem()).tariff.ordinal()) {

            case 0:
                textText = R.string.car;
                break;
            case 1:
                textText = R.string.delivery;
                break;
            case 2:
                textText = R.string.buy_and_deliver_title;
                break;
            case 3:
                textText = R.string.auto_rickshaw;
                break;
            case 4:
                textText = R.string.motorcycle;
                break;
            default:
                throw new UnreachableStateException();
        }

        ((TextView) this.fragment.getView().findViewById(R.id.titleTariffText)).setText(
                baseFragment.getString(textText));
        ((ImageView) this.fragment.getView().findViewById(R.id.tariffImage)).setImageResource(imageRes);
        return UnitValue.INSTANCE;
    }
}
