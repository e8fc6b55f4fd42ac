/*
 * A ServiceOwner backed by the given ClientWrapper.
 */
package service

import worker.ServiceOwner

class ServiceWrapper(val clientWrapper: ClientWrapper) : ServiceOwner
