package com.tordato.simulator.core.ui;

/**
 * Application-wide helper that the component injects into every activity; it holds no state yet.
 */
public class AppSingleton {
}
