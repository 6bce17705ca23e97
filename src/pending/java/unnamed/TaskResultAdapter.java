package unnamed;

/**
 * Type adapter for PaymentInfo; all behaviour comes from TypeAdapterBase.
 */
public final class TaskResultAdapter extends TypeAdapterBase<PaymentInfo>
{
}
