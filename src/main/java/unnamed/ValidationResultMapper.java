/*
 * Parses an HTTP response body into a ProductStatus using the validator's resource provider, then
 * maps that status to an ApplicationVersion.
 */
package unnamed;

public final class ValidationResultMapper extends LambdaBase implements Function1<HttpResponse, ApplicationVersion> {
  public final AppComponents validator;

  @Override
  public Object invoke(Object o) {
    ProductStatus status = JsonBodyParser.parseBody(this.validator.resourceProvider, (HttpResponse)o, new ValidationResponseType(), true);
    ApplicationVersion result;
    // The order of checks matters. An unsupported status yields MustBeUpdated whether or not it is
    // current, and a supported but not current one yields ShouldBeUpdated. Only a supported,
    // current status reaches Unknown.
    if (!status.isSupported()) {
      result = ApplicationVersion.MustBeUpdated.INSTANCE;
    } else if (!status.isCurrent()) {
      result = ApplicationVersion.ShouldBeUpdated.INSTANCE;
    } else {
      result = ApplicationVersion.Unknown.INSTANCE;
    }

    return result;
  }

  public ValidationResultMapper(AppComponents validator) {
    super(1);
    this.validator = validator;
  }
}
