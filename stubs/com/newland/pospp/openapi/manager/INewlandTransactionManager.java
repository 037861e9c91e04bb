// Stand-in for the POS device SDK (not served by any registry): the payment manager (only used as a field type).
package com.newland.pospp.openapi.manager;

public interface INewlandTransactionManager {
}
