/*
 * Declares three phone input kinds, ordered as listed.
 */
package unnamed;

public enum PhoneInputType
{
	SIGN,
	ADD,
	SBER;
}
