/*
 * Binds a DriverOffer from a bidding list view holder into its card: avatar, name, a rating line
 * with icons, vehicle-type chip icon, price and car description. Each call reads the item and
 * context from the holder and sets every field again. Icons enter the rating text through
 * BiddingScreen.appendVehicleIcon on the owner's outer screen, tinted by colors resolved from the
 * context.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.vtaxi.app.R;

import java.util.Arrays;
import java.util.List;

public final class DriverCardBinder extends LambdaBase implements Function1<List<? extends Object>, UnitValue> {
  public final BiddingItemScope owner;
  public final ItemViewHolder item;

  @Override
  public Object invoke(Object o) {
    List payloads = (List)o;
    DriverOffer model = (DriverOffer)this.item.getItem();
    Context context = this.item.itemView.getContext();
    ((ImageView)this.item.getView().findViewById(R.id.avatarImage)).setImageResource(ModelMappersKt.getAvatarResId(model.driver.avatarUrl));
    ((TextView)this.item.getView().findViewById(R.id.nameText)).setText(model.driver.getName());
    TextView view = (TextView)this.item.getView().findViewById(R.id.ratingText);
    SpannableStringBuilder builder = new SpannableStringBuilder();
    BiddingScreen.appendVehicleIcon(this.owner.outer, builder, R.drawable.ic_star_filled_24, SpannableUtilsKt.resolveColor(context, R.attr.colorSecondary));
    // Formats the rating with two decimals in the default locale: 4.756 becomes "4.76", with the
    // decimal separator set by that locale.
    String format = String.format("%.2f", Arrays.copyOf(new Object[]{model.driver.rating}, 1));
    builder.append(format);
    // Distance is shown only when present: a space, a location icon tinted with the selector's
    // default color, then the distance pattern.
    if (model.distance != null) {
      builder.append(' ');
      BiddingScreen.appendVehicleIcon(this.owner.outer, builder, R.drawable.ic_location_24, ColorResolver.resolveColorStateList(context, R.color.icon_color_selector).getDefaultColor());
      format = context.getString(R.string.distance_in_km_pattern, new Object[]{model.distance.getValue()});
      builder.append(format);
    }

    // The builder is wrapped in a SpannedString, so the TextView gets a fixed copy of the text and
    // icon spans.
    view.setText((CharSequence)(new SpannedString(builder)));
    ((Chip)this.item.getView().findViewById(R.id.vehicleTypeTag)).setChipIcon(SpannableUtilsKt.requireDrawable(context, TaxiUtils.carIconRes(model.driver.car.vehicleType)));
    ((TextView)this.item.getView().findViewById(R.id.priceText)).setText((CharSequence)context.getString(R.string.price_pattern, new Object[]{TaxiUtils.formatNumber(TaxiUtils.toDisplayAmount(model.price, model.project)), (model.project == null || (format = model.project.currencySymbol) == null) ? "₽" : format}));
    TextView carDescriptionView = (TextView)this.item.getView().findViewById(R.id.carDescriptionText);
    // The pattern receives its arguments in this order: color name, model, brand.
    format = context.getString(R.string.car_description_pattern, new Object[]{model.driver.car.namedColor, model.driver.car.model, model.driver.car.brand});
    carDescriptionView.setText(format);
    return UnitValue.INSTANCE;
  }

  public DriverCardBinder(BiddingItemScope owner, ItemViewHolder item) {
    super(1);
    this.owner = owner;
    this.item = item;
  }
}
