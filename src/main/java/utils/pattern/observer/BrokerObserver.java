/*
 * Provides a process-wide publish and subscribe registry. It maps each producer to the list of
 * consumers subscribed to it. Producers call notify, and each subscribed consumer's update runs
 * synchronously on the caller's thread, in subscription order. All methods are static and share
 * one map.
 */
package utils.pattern.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * L'observer si sottoscrive ad un observable tramite un broker (classe public, statics)
 * In questo modo, passano dal broker le sottoscrizioni fatte tra le due classi con il messaggio specifico
 */
public class BrokerObserver {

    /**
     * Raw map from producer to its list of consumers, shared by every caller in the JVM.
     */
    private static HashMap mappa = new HashMap();
    
    public static void subscribe(ObservableInterface producer, ObserverInterface consumer)
    {
        if (producer==null || consumer==null)
                return;
        
        // The same consumer added twice is stored twice and receives two updates per notification.
        ArrayList<ObserverInterface> arraylist = (ArrayList) mappa.get(producer);
        if (arraylist==null)
            arraylist = new ArrayList<>();
        
        arraylist.add(consumer);
        // The put is needed for a producer seen for the first time, since its new list is not yet
        // in the map.
        mappa.put(producer, arraylist);        
    }

    public static void unsubscribe(ObservableInterface producer, ObserverInterface consumer)
    {
        if (producer==null || consumer==null)
                return;
        
        // For a producer with no entry, an empty list is stored for it afterwards.
        ArrayList<ObserverInterface> arraylist = (ArrayList) mappa.get(producer);
        if (arraylist==null)
            arraylist = new ArrayList<>();
        
        // ArrayList.remove deletes only the first occurrence, so a consumer subscribed twice stays
        // subscribed once.
        arraylist.remove(consumer);
        mappa.put(producer, arraylist);
    }

    public static void unsubscribeFromAll(ObserverInterface consumer)
    {
        Set s = mappa.keySet();

        Iterator it = s.iterator();
        while(it.hasNext())
        {
            ObservableInterface producer = (ObservableInterface) it.next();
            ArrayList<ObserverInterface> arraylist = (ArrayList) mappa.get(producer);
            arraylist.remove(consumer);
            mappa.put(producer, arraylist);
        }
    }
    
    /**
     * The consumer receives null as the data object; the two-argument version passes a payload
     * instead.
     */
    public static void notify(ObservableInterface producer)
    {
        if (producer==null)
            return;

        ArrayList<ObserverInterface> arraylist = (ArrayList) mappa.get(producer);
        if (arraylist==null)
            return;

        for(ObserverInterface oi: arraylist)
        {
            oi.update(producer, null);
        }
    }

    public static void notify(ObservableInterface producer, Object o)
    {
        if (producer==null)
            return;

        ArrayList<ObserverInterface> arraylist = (ArrayList) mappa.get(producer);
        if (arraylist==null)
            return;

        for(ObserverInterface oi: arraylist)
        {
            oi.update(producer, o);
        }
    }
}
