package unnamed;

public class ResourceException
	extends ApplicationException
{
	
	/**
	 * Keep this value so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = -1632418723876261839L;
	
	/**
	 * Erstellt eine neue Instanz.
	 */
	public ResourceException(final String message)
	{
		super(message);
	}
	
	/**
	 * Erstellt eine neue Instanz.
	 */
	public ResourceException(final String message, final Throwable cause)
	{
		super(message, cause);
	}
	
}
