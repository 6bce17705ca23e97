/*
 * Empty subclass of AppInitProvider; all its behaviour comes from that base class.
 */
package ru.syrelio.core.app;

import unnamed.AppInitProvider;

public final class TaxiApplicationBootstrapper extends AppInitProvider {
}
