package unnamed;

/**
 * What the address input screen (AddressInputFragment) takes from the screen that opened it, found
 * with findDependency: the input that receives the picked address as a TokenItem (the slot asked
 * for, the address, no comment). The pickup screen's component (ComponentHolder) answers it.
 */
public interface AddressInputDependencies {
    ResultCallback7 getRequestSubject();
}
