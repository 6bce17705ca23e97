package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertControllerAccess;

public class ViewClickRunnable implements Runnable {
    // AlertController is package-private in appcompat, so the controller comes in as Object.
    public final Object controller;
    public final View firstView;
    public final View secondView;

public ViewClickRunnable(Object controller, View firstView, View secondView) {
    this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }

@Override
public void run() {
    // Defers AlertController's scroll-indicator rule on the controller's scroll view and both views
    // until this runnable is run.
    AlertControllerAccess.manageScrollIndicators(AlertControllerAccess.scrollView(controller), firstView, secondView);
    }
}
