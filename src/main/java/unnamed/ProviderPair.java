/*
 * Pairs a primary cancel reason with a secondary piece of UI text.
 */
package unnamed;

public interface ProviderPair {
    
    CancelReason getPrimary();
    
    UiText getSecondary();
}
