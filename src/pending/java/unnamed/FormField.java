package unnamed;

import java.util.List;

/**
 * Form field description bound from JSON by the JsonKey names. value and oldValue share the
 * field's type parameter T.
 */
public final class FormField<T> {
  @JsonKey("comment")
  private String comment;
  @JsonKey("placeholder")
  private String placeholder;
  @JsonKey("pattern")
  private InputPattern pattern;
  @JsonKey("type")
  private String type;
  @JsonKey("availableValues")
  private List<LabeledValue> availableValues;
  @JsonKey("value")
  private T value;
  @JsonKey("name")
  private String name;
  @JsonKey("title")
  private String title;
  /**
   * These are primitives, so required reads false and id reads 0 until they are assigned.
   */
  @JsonKey("required")
  private boolean required;
  @JsonKey("id")
  private int id;
  @JsonKey("url")
  private String url;
  @JsonKey("oldUrl")
  private String oldUrl;
  @JsonKey("oldValue")
  private T oldValue;
  @JsonKey("state")
  private String state;

  /**
   * Returns the stored list itself, so changes made through it affect this field.
   */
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
