/*
 * Abstract RemoteCallRunner keyed by a request code. Subclasses decide which ApiCallHandler
 * requests they match and what VersionInfo each request requires.
 */
package unnamed;

public abstract class Matcher2 extends RemoteCallRunner
{
	public abstract boolean matches(ApiCallHandler<?> request);

	public abstract VersionInfo[] getRequirements(ApiCallHandler<?> request);

	public Matcher2(int requestCode)
	{
		super(requestCode);
	}
}
