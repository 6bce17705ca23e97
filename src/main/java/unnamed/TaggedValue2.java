/*
 * Mutable holder of an index, a text and a TaggedBody, set together by the constructor.
 */
package unnamed;

public class TaggedValue2 {
    public int index;
    public TaggedBody body;
    public String txt;

    public TaggedValue2(int i, String str, TaggedBody body) {
        this.index = i;
        this.txt = str;
        this.body = body;
    }
}
