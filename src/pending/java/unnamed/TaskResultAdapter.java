package unnamed;

/**
 * Type adapter for PaymentInfo; all behaviour comes from ItemListBase.
 */
public final class TaskResultAdapter extends ItemListBase<PaymentInfo>
{
}
