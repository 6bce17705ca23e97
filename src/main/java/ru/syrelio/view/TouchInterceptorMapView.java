/*
 * Final BaseTouchInterceptorMapView subclass whose only constructor forwards context and
 * attributes with a third argument of 0.
 */
package ru.syrelio.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseTouchInterceptorMapView;

public final class TouchInterceptorMapView extends BaseTouchInterceptorMapView {
    public TouchInterceptorMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
