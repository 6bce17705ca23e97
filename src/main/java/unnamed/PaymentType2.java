package unnamed;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
 */
public enum PaymentType2
{
	SIGN,
	ADD,
	SBER;
}
