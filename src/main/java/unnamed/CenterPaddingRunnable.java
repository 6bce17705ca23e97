package unnamed;

import android.view.View;

/**
 * Задаёт вертикальные отступы так, чтобы квадратная область была по центру view
 */
public final class CenterPaddingRunnable implements Runnable {
    public final View view;


    public CenterPaddingRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Top and bottom padding are height/2 - width/2. For example, 1080 wide by 1920 high gives
        // 420. A view wider than tall gets a negative value.
        int padding = view.getHeight() / 2 - view.getWidth() / 2;
        int left = this.view.getPaddingLeft();
        int right = this.view.getPaddingRight();
        this.view.setPadding(left, padding, right, padding);
    }
}
