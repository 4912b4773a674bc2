/*
 * Holds a map of named parameters. The typed getters cast the stored values and fall back to
 * configurable defaults when a name is absent or maps to null. Typed setters box primitives into
 * the same map, so any getter can read any key. copyParameters pushes every entry into another
 * instance.
 */
package utils.pattern.parameter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *  Classe contenitore di parametri
 */

public class ParameterAbstract {
    /**
     * Raw map whose keys are treated as String by copyParameters.
     */
    private Map parametri = new HashMap();
    private boolean default_boolean = false;
    private String default_string = "";
    private int default_int = 0;
    private float default_float = 0;
    private double default_double = 0.0d;
    
    /**
     * Replaces any earlier value under the same name, whatever its type.
     */
    public void setParameter(String nome, Object valore)
    {
        getParameters().put(nome, valore);
    }

    public void setParameterInteger(String nome, int valore)
    {
        getParameters().put(nome, valore);
    }

    public void setParameterBoolean(String nome, boolean valore)
    {
        getParameters().put(nome, valore);
    }

    public void setParameterFloat(String nome, float valore)
    {
        getParameters().put(nome, valore);
    }

    public void setParameterDouble(String nome, double valore)
    {
        getParameters().put(nome, valore);
    }
    
    public Object getParameter(String key)
    {
        return getParameters().get(key);
    }
            
    /**
     * A stored value of another type makes the cast throw ClassCastException instead of returning
     * the default.
     */
    public Boolean getParameterBoolean(String attributo)
    { 
        if ( getParameters().get(attributo)==null )
            return default_boolean;
        
        return (Boolean) getParameters().get(attributo);
    }


    public String getParameterString(String attributo)
    { 
        if ( getParameters().get(attributo)==null )
            return default_string;
        
        return (String) getParameters().get(attributo);
    }

    /**
     * Example: with setParameterInteger("n", 5), this returns 5; for an unknown name it returns
     * the int default, 0 unless changed.
     */
    public Integer getParameterInteger(String attributo)
    { 
        if ( getParameters().get(attributo)==null )
            return default_int;
        
        return (Integer) getParameters().get(attributo);
    }

    public Float getParameterFloat(String attributo)
    { 
        if ( getParameters().get(attributo)==null )
            return default_float;
        
        return (Float) getParameters().get(attributo);
    }

    public Double getParameterDouble(String attributo)
    { 
        if ( getParameters().get(attributo)==null )
            return default_double;
        
        return (Double) getParameters().get(attributo);
    }

    
    
    /**
     * Copies into pa and overwrites keys already present there; keys only in pa are kept. A key
     * that is not a String makes the cast throw.
     */
    public void copyParameters(ParameterAbstract pa)
    {
        Set chiavi = getParameters().keySet();
        
        Iterator it = chiavi.iterator();
        while(it.hasNext() )
        {
            String chiave = (String) it.next();
            pa.setParameter(chiave, getParameters().get(chiave));
        }
    }

    /**
     * @return the parametri
     */
    public Map getParameters() {
        // Returns the live map, so changes made through it affect this object directly.
        return parametri;
    }

    /**
     * @param parametri the parametri to set
     */
    public void setParameters(Map parametri) {
        // The given map is used as is; later setters write into it.
        this.parametri = parametri;
    }

    /**
     * Changes only what the getters return for missing or null values; stored values are
     * untouched.
     */
    public void setDefaultValues(int intero, boolean booleano, float float_, double double_, String stringa) {
        default_int = intero;
        default_boolean = booleano;
        default_float = float_;
        default_double = double_;
        default_string = stringa;
    }
}
