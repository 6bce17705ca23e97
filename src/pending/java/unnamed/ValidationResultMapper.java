package unnamed;

public final class ValidationResultMapper extends LambdaBase implements Function1<HttpResponse, ValidationResult> {
  public final AppComponents validator;

  @Override
  public Object invoke(Object o) {
    // Support is checked before currency, so a product that is both unsupported and not current
    // reports Unsupported.
    ProductStatus status = (ProductStatus)JsonBodyParser.parseBody(this.validator.resourceProvider, (HttpResponse)o, new ValidationResponseType(), true);
    ValidationResult result;
    if (!status.isSupported()) {
      result = ValidationResult.Unsupported.INSTANCE;
    } else if (!status.isCurrent()) {
      result = ValidationResult.Outdated.INSTANCE;
    } else {
      result = ValidationResult.Valid.INSTANCE;
    }

    return result;
  }

  public ValidationResultMapper(AppComponents validator) {
    super(1);
    this.validator = validator;
  }
}
