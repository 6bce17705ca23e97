package unnamed;

/**
 * File format, named by its extension.
 */

public enum ExportFormat {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  ExportFormat(String extension) {
    this.extension = extension;
  }

  /**
   * Prints the extension with its leading dot, so ZIP shows as ".zip".
   */
  @Override
  public String toString() {
    return extension;
  }
}
