/*
 * Plain holder for a response status code and a key/value pair; the fields are public and also
 * have getters and setters.
 */
package app.net.sign;

public class SignResult {
    public String value;
    public String key;
    public int code;


    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
