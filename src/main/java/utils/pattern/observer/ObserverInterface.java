package utils.pattern.observer;

/**
 * 
 *   Una classe puo' diventare observer muovendo il lavoro al broker
 * 
 *   BrokerObserver bo = new BrokerObserver();
 *   bo.subscribe(producer, consumer);
 */

public interface ObserverInterface {

    /*
     * @param producer - fa da mittente
     * @param oggetto  - dato inviato con la notifica
     */
    public void update(ObservableInterface producer, Object oggetto);
}
