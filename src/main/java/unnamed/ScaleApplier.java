package unnamed;

import android.widget.ImageView;

/**
 * Изменение размера изображения.
 */
public interface ScaleApplier {

    /**
     * Применение масштабирования.
     *
     * @param target   масштабируемое представление изображения
     * @param originalWidth исходная ширина
     * @param originalHeight  исходная высота
     */
    void applyScale(ImageView target, float originalWidth, float originalHeight);
}
