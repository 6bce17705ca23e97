/*
 * Binds one driver offer to a list row: the avatar image, name, rating line, vehicle chip icon,
 * price and car description are each looked up in the row's view and filled from the offer. The
 * offer is read from the view holder, not from the invoke argument, and the method returns the
 * unit value once every view is set.
 */
package unnamed;
import kotlin.Unit;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.vtaxi.app.R;

import java.util.List;

public final class DriverInfoBinder extends LambdaBase implements OneArgFunction<List<? extends Object>, UnitValue> {
    public final androidx.fragment.app.Fragment fragment;
    public final ItemViewHolder viewHolder;

    public DriverInfoBinder(androidx.fragment.app.Fragment fragment, ItemViewHolder viewHolder) {
        super(1);
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object items) {
        // The items argument is ignored; the row's item must be a DriverOffer, or this cast
        // throws.
        DriverOffer driverOffer = (DriverOffer)viewHolder.getItem();
        Context context = viewHolder.itemView.getContext();
        // Without an avatar URL, the placeholder is set directly, so the view still gets an image
        // on every bind.
        if (driverOffer.driver.avatarUrl != null) {
            ImageRequest photo = new ImageRequest(driverOffer.driver.avatarUrl, ImageRequest.ImageSource.ORIGINAL);
            ImageRequest thumbnail = new ImageRequest(driverOffer.driver.avatarUrl, ImageRequest.ImageSource.RESIZED_64);
            // The small resized photo is shown while the original one loads; the thumbnail and the
            // outer request get the same transform, so both loading stages look alike.
            ClientOrderViewsKt.imageLoader(fragment).load(photo)
                    .transition(ImageTransitions.INSTANCE.crossFade())
                    .placeholder(R.drawable.ic_person_circle_56)
                    .thumbnail(ClientOrderViewsKt.imageLoader(fragment).load(thumbnail).apply(new CircleTransform()))
                    .apply(new CircleTransform())
                    .into((ImageView)viewHolder.getView().findViewById(R.id.avatarImage));
        } else {
            ((ImageView)viewHolder.getView().findViewById(R.id.avatarImage)).setImageResource(R.drawable.ic_person_circle_56);
        }
        ((TextView)viewHolder.getView().findViewById(R.id.nameText)).setText(driverOffer.driver.getFullName());
        TextView ratingText = (TextView)viewHolder.getView().findViewById(R.id.ratingText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ResourcesUtil.appendIcon
                (builder, R.drawable.ic_star_filled_24, ResourcesUtil.resolveColor(context, R.attr.colorSecondary), fragment.getContext());
        // The rating is formatted with two decimals in the default locale, so 4.876 becomes
        // "4.88".
        builder.append(String.format("%.2f", new Object[]{driverOffer.driver.rating}));
        // Distance is optional; the space, the location icon and the km text are appended only
        // when it is present.
        if (driverOffer.distance != null) {
            builder.append(' ');
            ResourcesUtil.appendIcon(builder, R.drawable.ic_location_24, ColorResolver.resolve
                    (context, R.color.icon_color_selector).getDefaultColor(), fragment.getContext());
            builder.append(context.getString(R.string.distance_in_km_pattern, Float.valueOf(driverOffer.distance.value)));
        }
        ratingText.setText(new SpannedString(builder));
        ((Chip)viewHolder.getView().findViewById(R.id.vehicleTypeTag)).setChipIcon
                (ResourcesUtil.requireDrawable(context, TaxiUtils.carIconRes(driverOffer.driver.vehicle.vehicleType)));
        TextView priceText = (TextView)viewHolder.getView().findViewById(R.id.priceText);
        Object[] priceArgs = new Object[2];
        // The price is first converted for display using the offer's project, and that project may
        // be null, before it is formatted.
        priceArgs[0] = TaxiUtils.formatNumber(TaxiUtils.toDisplayAmount(driverOffer.price, driverOffer.project));
        Project project = driverOffer.project;
        String currency;
        // A null project or a null currency symbol both fall back to the fixed sign below.
        if (project == null || (currency = project.currencySymbol) == null) {
            currency = "₽";
        }
        priceArgs[1] = currency;
        priceText.setText(context.getString(R.string.price_pattern, priceArgs));
        TextView carDescriptionText = (TextView)viewHolder.getView().findViewById(R.id.carDescriptionText);
        // The string resource uses these arguments by position: colour, brand and model, as the
        // order screen's car (CarInfoView) fills it.
        Object[] args = new Object[3];
        // The vehicle is dereferenced without a check, so every driver shown here needs one.
        Vehicle segment = driverOffer.driver.vehicle;
        args[0] = segment.namedColor;
        args[1] = segment.brand;
        args[2] = segment.model;
        carDescriptionText.setText(context.getString(R.string.car_description_pattern, args));
        return UnitValue.INSTANCE;
    }
}
