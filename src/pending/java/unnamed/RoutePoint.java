package unnamed;

/**
 * Fields are bound by the names in the xh3 annotations. The class exposes no setters.
 */
public final class RoutePoint {
  @xh3("id")
  private int id;

  @xh3("address")
  private Address address;

  @xh3("entrance")
  private String entrance;

  @xh3("name")
  private String name;

  @xh3("comment")
  private String comment;

  @xh3("kind")
  private String kind;

  @xh3("project_id")
  private int projectId;

  public final Address getAddress() {
    return this.address;
  }

  public final String getComment() {
    return this.comment;
  }

  public final int getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public final String getKind() {
    return this.kind;
  }
}
