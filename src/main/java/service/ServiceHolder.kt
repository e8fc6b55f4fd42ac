/*
 * Holds one ServiceClient given at construction.
 */
package service

import client.ServiceClient

class ServiceHolder(val client: ServiceClient)
