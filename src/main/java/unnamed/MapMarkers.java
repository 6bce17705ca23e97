package unnamed;

import java.util.List;

/**
 * Карта, отображающая маркеры.
 */
public interface MapMarkers {

    /**
     * Установка точек для отображения.
     *
     * @param geoPoints маркеры
     * @param vehicle   транспортное средство
     */
    void setItems(List<GeoPoint> geoPoints, Vehicle vehicle);

    /**
     * Удаление всех точек.
     */
    void clear();

}
