package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class ViewClickRunnable implements Runnable {
    public final AlertController controller;
    public final View firstView;
    public final View secondView;

public ViewClickRunnable(AlertController controller, View firstView, View secondView) {
    this.controller = controller;
        this.firstView = firstView;
        this.secondView = secondView;
    }

@Override
public void run() {
    // Defers the AlertController.c call on controller.a_12 and both views until this runnable is
    // run.
    AlertController.c(controller.a_12, firstView, secondView);
    }
}
