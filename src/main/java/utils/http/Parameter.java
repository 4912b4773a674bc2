/*
 * Name/value pair that HttpConnector joins into a name=value query or POST body.
 */
package utils.http;

public class Parameter {
    private String name;
    private String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
