/*
 * Immutable set of display texts, a tariff and a count for one package.
 */
package unnamed;

public class PackageInfo2 {
    public final String caption;
    public final String footer;

    public final String hint;
    public final String priceText;
    public final int count;
    public final String buttonText;

    public final OrderType tariff;

    public final String title;
    public final String subtitle;

    /**
     * Arguments map in order to title, subtitle, priceText, caption, tariff, buttonText, hint,
     * footer and count, which is not the order the fields are declared in.
     */
    public PackageInfo2(String text, String text2, String text3, String text4, OrderType tariff, String text5, String text6, String text7, int complete_count) {
        this.title = text;
        this.subtitle = text2;
        this.priceText = text3;
        this.caption = text4;
        this.tariff = tariff;
        this.buttonText = text5;
        this.hint = text6;
        this.footer = text7;
        this.count = complete_count;
    }
}
