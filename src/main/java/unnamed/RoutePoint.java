/*
 * Holds one route point read from JSON, with each private field bound to its key by JsonName.
 */
package unnamed;

public final class RoutePoint {
  @JsonName("id")
  private int id;

  @JsonName("address")
  private Address address;

  /**
   * entrance and projectId are bound but have no getter.
   */
  @JsonName("entrance")
  private String entrance;

  @JsonName("name")
  private String name;

  @JsonName("comment")
  private String comment;

  @JsonName("kind")
  private String kind;

  @JsonName("project_id")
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
