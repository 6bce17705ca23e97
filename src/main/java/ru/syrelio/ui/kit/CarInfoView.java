/*
 * Compound view that inflates a car-info layout into itself and displays a CarInfo value. It shows
 * a vehicle-type icon on a chip, a description built from color, brand and model, and the
 * registration number. setInfo stores the value and pushes it into child views, which are looked
 * up through a lazily created id-to-view cache. CarInfo is an immutable value type whose equals
 * and hashCode use all five fields.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.vtaxi.app.R;

import java.util.HashMap;

import unnamed.Equality;
import unnamed.SpannableUtilsKt;

public final class CarInfoView extends LinearLayout {
    public CarInfo info;
    /**
     * This cache is created on the first lookup and maps view ids to the results of findViewById.
     */
    public HashMap viewCache;

    public static final class CarInfo {
        public final String brand;
        public final String color;
        public final String gosNumber;
        public final String model;
        public final int vehicleTypeResId;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CarInfo) {
                    CarInfo carInfo = (CarInfo) obj;
                    // The four strings are compared null-safely through Equality.areEqual, and the
                    // resource id is compared by value.
                    if (Equality.areEqual(this.color, carInfo.color) && Equality.areEqual(this.brand, carInfo.brand) && Equality.areEqual(this.model, carInfo.model) && Equality.areEqual(this.gosNumber, carInfo.gosNumber) && this.vehicleTypeResId == carInfo.vehicleTypeResId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String color = this.color;
            int gosNumberHash = 0;
            // Fields are combined with a multiplier of 31 in the order color, brand, model,
            // gosNumber, vehicleTypeResId, with a null string counting as 0. For example, all
            // strings null and vehicleTypeResId 7 gives ((0*31+0)*31+0)*31 = 0, then (0+0)*31+7 =
            // 7.
            int colorHash = (color != null ? color.hashCode() : 0) * 31;
            String brand = this.brand;
            int brandHash = (colorHash + (brand != null ? brand.hashCode() : 0)) * 31;
            String model = this.model;
            int modelHash = (brandHash + (model != null ? model.hashCode() : 0)) * 31;
            String gosNumber = this.gosNumber;
            if (gosNumber != null) {
                gosNumberHash = gosNumber.hashCode();
            }
            return ((modelHash + gosNumberHash) * 31) + this.vehicleTypeResId;
        }

        @Override
        public String toString() {
            return "UiCarInfo(color=" + this.color + ", brand=" + this.brand + ", model=" + this.model + ", gosNumber=" + this.gosNumber + ", vehicleTypeResId=" + this.vehicleTypeResId + ")";
        }

        public CarInfo(String color, String brand, String model, String gosNumber, int vehicleTypeResId) {
            this.color = color;
            this.brand = brand;
            this.model = model;
            this.gosNumber = gosNumber;
            this.vehicleTypeResId = vehicleTypeResId;
        }
    }

    /**
     * On a cache miss this calls findViewById and stores the result. A null result is stored too,
     * but get returns null for it, so a missing id is searched again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final CarInfo getInfo() {
        return this.info;
    }

    public final void setInfo(CarInfo carInfo) {
        this.info = carInfo;
        if (carInfo != null) {
            Chip chip = (Chip) findCachedView(R.id.vehicleTypeTag);
            chip.setChipIcon(SpannableUtilsKt.requireDrawable(getContext(), carInfo.vehicleTypeResId));
            TextView descriptionText = (TextView) findCachedView(R.id.descriptionText);
            // car_description_pattern is formatted with color, brand and model as its three
            // arguments, in that order.
            descriptionText.setText(getContext().getString(R.string.car_description_pattern, new Object[]{carInfo.color, carInfo.brand, carInfo.model}));
            TextView gosNumberText = (TextView) findCachedView(R.id.gosNumberText);
            gosNumberText.setText(carInfo.gosNumber);
            return;
        }
        // With null info the chip icon is left as it was; only the two texts are cleared.
        TextView descriptionText = (TextView) findCachedView(R.id.descriptionText);
        descriptionText.setText(null);
        TextView gosNumberText = (TextView) findCachedView(R.id.gosNumberText);
        gosNumberText.setText(null);
    }

    public CarInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.carInfoStyle);
        // Inflating with this view as root attaches the layout's views as children, which
        // findCachedView then searches.
        View.inflate(context, R.layout.ui_kit_view_car_info, this);
    }
}
