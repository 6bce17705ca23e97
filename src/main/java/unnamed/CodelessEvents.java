/*
 * On each finger lift, logs an event for a view binding with parameters built from the bound root
 * and host views. It marks the event as codeless and runs the logging on the core executor. Every
 * touch is then passed to the listener the host view had before, whose result becomes the return
 * value.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class CodelessEvents {

    public static class CodelessTouchListener implements View.OnTouchListener {
        public EventMapping eventBinding;
        public boolean recording = false;
        public View.OnTouchListener delegate;
        public WeakReference<View> rootViewRef;
        public WeakReference<View> hostViewRef;

        public CodelessTouchListener(EventMapping binding, View rootView, View hostView) {
            // With any null argument all fields stay unset, so onTouch logs nothing and returns
            // false.
            if (binding == null || rootView == null || hostView == null) {
                return;
            }
            // The host view's current touch listener is saved so touches can still be forwarded to
            // it.
            this.delegate = ViewHierarchy.getOnTouchListener(hostView);
            this.eventBinding = binding;
            // Weak references keep the listener from holding views alive, so get() may later
            // return null.
            this.hostViewRef = new WeakReference<>(hostView);
            this.rootViewRef = new WeakReference<>(rootView);
            this.recording = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean consumed = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                EventMapping eventBinding = this.eventBinding;
                if (eventBinding != null) {
                    String eventName = eventBinding.eventName;
                    Bundle codelessParams = ParameterBuilder.buildParameters(eventBinding, this.rootViewRef.get(), this.hostViewRef.get());
                    // _valueToSum arrives as a string and is replaced in place by its parsed
                    // double.
                    if (codelessParams.containsKey("_valueToSum")) {
                        codelessParams.putDouble("_valueToSum", ValueParser.parseValue(codelessParams.getString("_valueToSum")));
                    }
                    codelessParams.putString("_is_fb_codeless", "1");
                    Core.getExecutor().execute(new EventLogRunnable(this, eventName, codelessParams));
                }
            }
            // The consumed flag comes only from the delegate, so without one the touch is always
            // reported as not consumed.
            if (this.delegate != null)
                consumed = this.delegate.onTouch(view, event);
            return consumed;
        }
    }
}
