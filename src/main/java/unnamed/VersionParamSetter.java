/*
 * A shared function that keeps no state: it sets a request builder's url to the address
 * TaxiUtils.buildApiUrl returns for a fixed version path and the argument 3, then returns the unit
 * value.
 */
package unnamed;

public final class VersionParamSetter extends Lambda implements UnaryFunction<HttpRequest.HttpRequestBuilder, UnitValue>
{
    public static final VersionParamSetter instance;
    
    static {
        instance = new VersionParamSetter();
    }
    
    public VersionParamSetter() {
        super(1);
    }
    
    @Override
    public Object invoke(final Object o) {
        final HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) o;
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("version/android?version=4.3.15", 3);
        return UnitValue.INSTANCE;
    }
}
