/*
 * Fixed set of two category constants, PROMOTIONS and NEWS.
 */
package unnamed;

public enum PromotionCategory {
    PROMOTIONS, NEWS
}
