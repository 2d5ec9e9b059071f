/*
 * Contract for an object that returns a HomeActivity through provideNavigation.
 */
package com.sylazo.deliverease.network.listeners;

import com.sylazo.deliverease.app.activities.navigation.HomeActivity;

public interface PayGSuccessNavigation {
    HomeActivity provideNavigation();
}
