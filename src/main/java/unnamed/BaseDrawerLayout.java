/*
 * The constructor registers one DrawerListener of its own with the drawer. That listener passes
 * every slide, open, close and state-change event on to each entry of the public listeners field,
 * in list order. While the field is null, events go nowhere.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer layout whose listeners list (created by the first subclass that needs it) is told of
 * every slide, open, close and state change of the drawer.
 */
public class BaseDrawerLayout extends DrawerLayout {
    public List<DrawerListener> listeners;

    public BaseDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This is the only listener the layout adds, so entries of listeners are reached only
        // through it.
        addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                for (DrawerListener listener : current()) {
                    listener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                for (DrawerListener listener : current()) {
                    listener.onDrawerOpened(drawerView);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                for (DrawerListener listener : current()) {
                    listener.onDrawerClosed(drawerView);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                for (DrawerListener listener : current()) {
                    listener.onDrawerStateChanged(newState);
                }
            }
        });
    }

    private List<DrawerListener> current() {
        // Each event loops over a fresh copy, so a callback that adds to or removes from listeners
        // does not upset the loop in progress. A null list gives an empty copy, so nothing is
        // called.
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }
}
