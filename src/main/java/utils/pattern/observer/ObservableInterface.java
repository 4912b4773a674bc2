package utils.pattern.observer;

/**
 * 
 *   Una classe puo' diventare observable muovendo il lavoro al broker
 * 
 *   BrokerObserver bo = new BrokerObserver();
 *   bo.subscribe(producer, consumer);
 *   bo.notify(producer);
 */

public interface ObservableInterface {
}
