/*
 * Holds one form field as read from JSON, each field bound to the key named in its JsonName
 * annotation, and exposes read-only getters for most of them. The type parameter T fixes the type
 * of both value and oldValue.
 */
package unnamed;

import java.util.List;

public final class FormField<T> {
  @JsonName("comment")
  private String comment;
  @JsonName("placeholder")
  private String placeholder;
  @JsonName("pattern")
  private InputPattern pattern;
  @JsonName("type")
  private String type;
  @JsonName("availableValues")
  private List<LabeledValue> availableValues;
  @JsonName("value")
  private T value;
  @JsonName("name")
  private String name;
  @JsonName("title")
  private String title;
  /**
   * required and id are primitives, so they read false and 0 when never set, and are never null.
   */
  @JsonName("required")
  private boolean required;
  @JsonName("id")
  private int id;
  @JsonName("url")
  private String url;
  @JsonName("oldUrl")
  private String oldUrl;
  @JsonName("oldValue")
  private T oldValue;
  @JsonName("state")
  private String state;

  public final List<LabeledValue> getAvailableValues() {
    return this.availableValues;
  }

  public final InputPattern getPattern() {
    return this.pattern;
  }

  public final int getId() {
    return this.id;
  }

  public final String getComment() {
    return this.comment;
  }

  public final String getPlaceholder() {
    return this.placeholder;
  }

  public final boolean isRequired() {
    return this.required;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getType() {
    return this.type;
  }

  public final String getUrl() {
    return this.url;
  }

  public final T getValue() {
    return this.value;
  }
}
