// Stand-in for the POS device SDK (not served by any registry): what a manager can do (nothing is read from it).
package com.newland.pospp.openapi.model;

public class CapabilityProvider {
}
