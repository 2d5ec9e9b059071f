/*
 * Declares no calls, so the proxy ApiUtils builds exposes no methods.
 */
package com.sylazo.deliverease.network.services;

public interface ICommonService {

}
