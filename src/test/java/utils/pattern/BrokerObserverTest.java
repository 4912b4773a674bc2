/*
 * Subscribes two observers to two producers through BrokerObserver's static methods, then checks
 * which observer receives each notification and with what object, after subscribing, after one
 * unsubscribe, and after unsubscribing from everything.
 */
package utils.pattern;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import utils.pattern.observer.BrokerObserver;
import utils.pattern.observer.ObservableInterface;
import utils.pattern.observer.ObserverInterface;

public class BrokerObserverTest {

    private static class Osservatore implements ObserverInterface {
        /**
         * Records producer and object as consecutive pairs, so each expected list reads pair by
         * pair.
         */
        final List<Object> ricevuti = new ArrayList<>();

        @Override
        public void update(ObservableInterface producer, Object oggetto) {
            ricevuti.add(producer);
            ricevuti.add(oggetto);
        }
    }

    @Test
    public void notificationsReachOnlyTheObserversStillSubscribed() {
        // Empty anonymous implementations, told apart only by identity.
        ObservableInterface a = new ObservableInterface() { };
        ObservableInterface b = new ObservableInterface() { };
        Osservatore uno = new Osservatore();
        Osservatore due = new Osservatore();

        BrokerObserver.subscribe(a, uno);
        BrokerObserver.subscribe(a, due);
        BrokerObserver.subscribe(b, uno);
        BrokerObserver.notify(a, "dato");
        // Notifying without an object delivers null to the observers.
        BrokerObserver.notify(b);
        assertEquals(Arrays.asList(a, "dato", b, null), uno.ricevuti);
        assertEquals(List.of(a, "dato"), due.ricevuti);

        BrokerObserver.unsubscribe(a, uno);
        BrokerObserver.notify(a, "secondo");
        assertEquals(4, uno.ricevuti.size());
        // Unsubscribing uno from a leaves due on a and uno on b.
        assertEquals(List.of(a, "dato", a, "secondo"), due.ricevuti);

        // The registry is reached statically, so removing both observers also stops them hearing
        // notifications sent later.
        BrokerObserver.unsubscribeFromAll(due);
        BrokerObserver.unsubscribeFromAll(uno);
        BrokerObserver.notify(a, "terzo");
        BrokerObserver.notify(b, "terzo");
        assertEquals(4, uno.ricevuti.size());
        assertEquals(4, due.ricevuti.size());
    }
}
