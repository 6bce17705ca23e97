/*
 * Empty subclass that fixes ItemListBase's type argument to RoutePoint.
 */
package unnamed;

public final class ResultTypeToken extends ItemListBase<RoutePoint> {
}
