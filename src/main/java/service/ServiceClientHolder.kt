/*
 * Holds the ServiceClient it uses as its collector.
 */
package service

import client.ServiceClient

class ServiceClientHolder(val collector: ServiceClient)
