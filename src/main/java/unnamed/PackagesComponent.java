package unnamed;

/** The booster packages screen's component: its store. */
public interface PackagesComponent {
    BoosterPackagesStore getStore();
}
