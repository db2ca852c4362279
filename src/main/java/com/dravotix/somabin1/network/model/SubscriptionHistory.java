/*
 * Splits a user's subscriptions into active and inactive lists of the same entry type; the getters
 * hand back the stored lists, not copies.
 */
package com.dravotix.somabin1.network.model;

import java.util.List;

public class SubscriptionHistory {

    private List<InactiveSubscription> activeSubscription;
    private List<InactiveSubscription> inactiveSubscription;

    public List<InactiveSubscription> getActiveSubscription() {
        return activeSubscription;
    }

    public List<InactiveSubscription> getInactiveSubscription() {
        return inactiveSubscription;
    }
}
