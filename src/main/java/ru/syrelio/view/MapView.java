/*
 * Layout-inflatable BaseMapView whose only constructor forwards context and attributes with a
 * third argument of 0.
 */
package ru.syrelio.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseMapView;

public final class MapView extends BaseMapView {
    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
