/*
 * Collection of polygon shapes with type code 6. A copy duplicates each child deeply and passes
 * this.transform as the factory.
 */
package unnamed;

public class CompositeGeometry extends ShapeCollection {
  
  private static final long serialVersionUID = -551033529766975875L;

  public CompositeGeometry(PolygonShape[] tiles, ShapeFactory factory)
  {
    super(tiles, factory);
  }
  
  @Override
  public CompositeGeometry copy()
  {
    PolygonShape[] children = new PolygonShape[this.children.length];
    for (int i = 0; i < children.length; i++) {
      children[i] = (PolygonShape)this.children[i].duplicate();
    }
    return new CompositeGeometry(children, this.transform);
  }

  @Override
  public boolean contains(Shape point, double tolerance) {
    // A point rejected by acceptsPoint gives false before the inherited tolerance test runs.
    if (! acceptsPoint(point))
      return false;
    return super.contains(point, tolerance);
  }
  
  @Override
  public int getType() {
    return 6;
  }
}
